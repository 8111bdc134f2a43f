// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.CenterInside): shrinks an image larger than the
// target to fit inside it; smaller images are kept as they are.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CenterInside extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        if (in.getWidth() <= outWidth && in.getHeight() <= outHeight) {
            return in;
        }
        return fitCenter(in, outWidth, outHeight);
    }
}
