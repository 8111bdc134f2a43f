// Stand-in for Glide 4 (com.bumptech.glide.load.engine.DiskCacheStrategy): the strategy the app passes (NONE);
// this stand-in keeps no disk cache, so it changes nothing.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    /**
     * Glide also defines ALL, DATA, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
    };
}
