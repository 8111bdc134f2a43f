// Stand-in for Glide 4 (com.bumptech.glide.load.Key): something that feeds the cache keys of a load.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface Key {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
