// Stand-in for Glide 4 (com.bumptech.glide.manager.Lifecycle): tells a RequestManager when its host goes away.
package com.bumptech.glide.manager;

/**
 * Glide's Lifecycle also has removeListener.
 */
public interface Lifecycle {
    void addListener(LifecycleListener listener);
}
