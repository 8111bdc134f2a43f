// Stand-in for Glide 4 (com.bumptech.glide.RequestBuilder): holds the model and RequestOptions of one load and
// starts it into an ImageView, a Target, or a blocking FutureTarget (submit).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.concurrent.Executor;

public class RequestBuilder<TranscodeType> implements Cloneable {
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private final RequestManager requestManager;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private final RequestOptions defaultRequestOptions;
    protected RequestOptions requestOptions;
    private Object model;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                             Context context) {
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.defaultRequestOptions = requestManager.getDefaultRequestOptions();
        this.requestOptions = defaultRequestOptions;
    }

    // The manager's defaults are shared, so they are copied before the first change.
    protected RequestOptions getMutableOptions() {
        return defaultRequestOptions == requestOptions ? requestOptions.clone() : requestOptions;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        requestOptions = getMutableOptions().apply(options);
        return this;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    /**
     * No check that load was called; Glide throws IllegalArgumentException from into when no model
     * is set.
     */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        Object key = target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : target;
        return into(target, requestOptions, key);
    }

    @SuppressWarnings("unchecked")
    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        RequestOptions options = requestOptions;
        // With no transformation of its own, the load is fitted to the view's scale type.
        if (!options.isTransformationSet() && view.getScaleType() != null) {
            // FIT_XY takes the default branch here, while Glide maps it to optionalCenterInside;
            // Glide also skips this step after dontTransform.
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    options = options.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    options = options.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = options.clone().optionalFitCenter();
                    break;
                default:
                    break;
            }
        }
        ViewTarget<ImageView, ?> target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
            target = new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as(Class).transcode()");
        }
        return into((ViewTarget<ImageView, TranscodeType>) target, options, view);
    }

    private <Y extends Target<TranscodeType>> Y into(Y target, RequestOptions options, Object key) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        requestManager.track(key, SingleRequest.obtain(context, model, transcodeClass, options, target, MAIN_THREAD));
        return target;
    }

    // The result is delivered on the loading thread, so get() may be called from any background thread.
    public FutureTarget<TranscodeType> submit(int width, int height) {
        RequestFutureTarget<TranscodeType> target = new RequestFutureTarget<>(width, height);
        // The request begins on the calling thread and is never tracked by the RequestManager, so
        // its onDestroy leaves it running; Glide's submit tracks it like any other target.
        SingleRequest.obtain(context, model, transcodeClass, requestOptions, target, Runnable::run).begin();
        return target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RequestBuilder<TranscodeType> clone() {
        try {
            RequestBuilder<TranscodeType> result = (RequestBuilder<TranscodeType>) super.clone();
            result.requestOptions = result.requestOptions.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
