// Stand-in for Glide 4 (com.bumptech.glide.request.target.Target): what a load reports to (on the main thread):
// the placeholder at start, the result, or the error drawable; it also tells the load the size it wants.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Has no onLoadCleared or request methods, unlike Glide's Target.
 */
public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void getSize(SizeReadyCallback cb);
}
