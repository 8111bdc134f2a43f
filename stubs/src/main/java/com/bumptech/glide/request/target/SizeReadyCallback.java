// Stand-in for Glide 4 (com.bumptech.glide.request.target.SizeReadyCallback).
package com.bumptech.glide.request.target;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
