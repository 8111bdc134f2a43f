// Stand-in for Glide 4 (com.bumptech.glide.load.engine.DiskCacheStrategy): whether downloaded image data is kept in
// and read back from the disk cache (AUTOMATIC, the default, keeps remote data; NONE keeps nothing).
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
        @Override
        public boolean decodeCachedData() {
            return false;
        }
    };

    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
        @Override
        public boolean decodeCachedData() {
            return true;
        }
    };

    public abstract boolean decodeCachedData();
}
