// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.CenterCrop): scales the image to cover the target
// size and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CenterCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        if (in.getWidth() == outWidth && in.getHeight() == outHeight) {
            return in;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (in.getWidth() * outHeight > outWidth * in.getHeight()) {
            scale = (float) outHeight / in.getHeight();
            dx = (outWidth - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) outWidth / in.getWidth();
            dy = (outHeight - in.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return draw(in, outWidth, outHeight, matrix);
    }
}
