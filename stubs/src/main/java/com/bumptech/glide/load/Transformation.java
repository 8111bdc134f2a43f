// Stand-in for Glide 4 (com.bumptech.glide.load.Transformation): turns a decoded resource into the one shown, given
// the target's size (Target.SIZE_ORIGINAL for "as decoded"). Glide wraps the resource in a Resource<T>; this
// stand-in passes it bare.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> extends Key {
    T transform(Context context, T resource, int outWidth, int outHeight);
}
