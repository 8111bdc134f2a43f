/*
 * isEnabled returns a constant true, so every check made through it passes.
 */
package app.remote.dynamic;

/**
 * The gateway's DynamicApiService side; dynamic APIs are always available.
 */
public class ApiFactory implements DynamicApiService {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
