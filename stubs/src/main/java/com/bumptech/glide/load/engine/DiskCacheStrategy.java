// Stand-in for Glide 4 (com.bumptech.glide.load.engine.DiskCacheStrategy): the strategies the app passes (AUTOMATIC,
// the default, and NONE); this stand-in keeps no disk cache, so they change nothing.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
    };

    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
    };
}
