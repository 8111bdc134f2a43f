// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.FitCenter): scales the image to fit inside the
// target size, keeping its aspect ratio.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class FitCenter extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        return fitCenter(in, outWidth, outHeight);
    }
}
