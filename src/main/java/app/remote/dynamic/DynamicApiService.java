/*
 * A single-flag contract: implementers report whether the dynamic APIs may be used.
 */
package app.remote.dynamic;

public interface DynamicApiService {
    boolean isEnabled();
}
