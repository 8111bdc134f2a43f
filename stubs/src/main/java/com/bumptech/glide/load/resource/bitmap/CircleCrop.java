// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.CircleCrop): center-crops the image to a square as
// wide as the target's smaller side and masks it to a circle (transparent corners).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class CircleCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap in, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        float radius = size / 2f;
        float scale = Math.max((float) size / in.getWidth(), (float) size / in.getHeight());
        float scaledWidth = scale * in.getWidth();
        float scaledHeight = scale * in.getHeight();
        float left = (size - scaledWidth) / 2f;
        float top = (size - scaledHeight) / 2f;
        RectF destination = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Always ARGB_8888 here; Glide keeps RGBA_F16 when the input uses it on API 26 and up.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(in, null, destination, paint);
        return out;
    }
}
