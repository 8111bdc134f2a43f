/*
 * Wraps Glide so screens share the same placeholders and crops. Each method starts a request bound
 * to the given Context, applies its options and loads into the ImageView. The rounded variants
 * share crop, which center-crops and then rounds. They differ only in whether the radius is
 * converted from dp and in their source type.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torlevex.pro.R;

/**
 * The app's Glide calls: round avatars, rounded pictures and covers.
 */
public class ImageLoader {

    /** An avatar, cropped to a circle. */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // The avatar drawable is shown both while loading and when the load fails.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.user_photo).error(R.mipmap.user_photo))
                .into(imageView);
    }

    /** A picture cropped to the view, corners rounded by radius dp (square at 0). */
    public static void loadRectImage(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url).apply(rectOptions(context, radius)).into(imageView);
    }

    /**
     * Same as the url variant, but for a drawable resource id.
     */
    public static void loadRectImage(Context context, ImageView imageView, int resId, int radius) {
        Glide.with(context).load(resId).apply(rectOptions(context, radius)).into(imageView);
    }

    /** A cover picture, cropped, corners rounded by radius px, grey placeholder while loading. */
    public static void loadSplashImage(Context context, ImageView imageView, String url, int radius) {
        // Unlike loadRectImage, the radius is used directly as pixels with no density scaling, and
        // no error drawable is set.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder_square_bg).transform(crop(radius)))
                .into(imageView);
    }

    private static RequestOptions rectOptions(Context context, int radiusDp) {
        // Rounded dp-to-px conversion; e.g. 4 dp at density 2.75 gives 11, plus 0.5, truncated to
        // 11.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        return new RequestOptions().placeholder(R.mipmap.placeholder_square_bg).transform(crop(radius));
    }

    private static com.bumptech.glide.load.Transformation<Bitmap> crop(int radius) {
        // RoundedCorners refuses a radius of 0.
        if (radius <= 0) {
            return new CenterCrop();
        }
        // CenterCrop runs first, so the corners are rounded on the cropped result and not on the
        // source image.
        return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
    }
}
