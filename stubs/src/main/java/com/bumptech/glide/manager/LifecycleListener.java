// Stand-in for Glide 4 (com.bumptech.glide.manager.LifecycleListener).
package com.bumptech.glide.manager;

/**
 * Glide's also has onStart and onStop.
 */
public interface LifecycleListener {
    void onDestroy();
}
