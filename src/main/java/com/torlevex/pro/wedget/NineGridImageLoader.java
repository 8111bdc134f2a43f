/*
 * Loads each grid cell from its URL with Glide and shows a square placeholder until the image
 * arrives.
 */
package com.torlevex.pro.wedget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.NineGridView;
import com.torlevex.pro.R;

/**
 * The NineGridView loader used app-wide and for the preview: plain Glide loads.
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder_square_bg))
                .into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Always returns null, so this loader never hands a cached bitmap to the grid.
        return null;
    }
}
