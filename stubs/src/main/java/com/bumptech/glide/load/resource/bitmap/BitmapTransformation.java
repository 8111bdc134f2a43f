// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.BitmapTransformation): base of the Bitmap
// transformations; resolves Target.SIZE_ORIGINAL to the bitmap's own size and does the shared Canvas drawing.
// (Glide passes a BitmapPool as well; this stand-in allocates fresh bitmaps.)
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        // Sizes are not checked: Glide throws IllegalArgumentException when either is neither
        // positive nor SIZE_ORIGINAL, while here it reaches the subclass.
        int width = outWidth == Target.SIZE_ORIGINAL ? resource.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? resource.getHeight() : outHeight;
        return transform(resource, width, height);
    }

    protected abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide's base class leaves the cache key to each subclass; here each inherits one made of
        // its class name.
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }

    static Bitmap.Config config(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    // Draws the bitmap through the matrix onto a new width x height bitmap.
    static Bitmap draw(Bitmap in, int width, int height, Matrix matrix) {
        Bitmap out = Bitmap.createBitmap(width, height, config(in));
        out.setHasAlpha(in.hasAlpha());
        new Canvas(out).drawBitmap(in, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    // Scales the bitmap, up or down, to fit inside width x height, keeping its aspect ratio.
    static Bitmap fitCenter(Bitmap in, int width, int height) {
        float scale = Math.min((float) width / in.getWidth(), (float) height / in.getHeight());
        int outWidth = Math.max(1, Math.round(scale * in.getWidth()));
        int outHeight = Math.max(1, Math.round(scale * in.getHeight()));
        if (outWidth == in.getWidth() && outHeight == in.getHeight()) {
            return in;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return draw(in, outWidth, outHeight, matrix);
    }
}
