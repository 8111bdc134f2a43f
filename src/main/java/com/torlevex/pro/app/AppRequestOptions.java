/*
 * Glide request options whose overridden setters return AppRequestOptions instead of
 * RequestOptions. This lets a chain such as new
 * AppRequestOptions().apply(options).placeholder(id), which AppRequestBuilder uses, keep the
 * narrow type without casts at the call site. Only the setters overridden here narrow the type;
 * any other inherited setter still returns RequestOptions. AppRequestManager.setRequestOptions and
 * AppRequestBuilder's setPlaceholder and setError create instances by calling apply on a fresh
 * object.
 */
package com.torlevex.pro.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override only narrows the return type to AppRequestOptions, so chained calls keep this
 * type. Every cast assumes the superclass returns an AppRequestOptions; a plain RequestOptions would
 * make it throw ClassCastException.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final AppRequestOptions optionalCenterCrop() {
        // Unlike the other overrides, this one discards the superclass's return value and always
        // returns this instance, so it needs no cast.
        super.optionalCenterCrop();
        return this;
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final AppRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final AppRequestOptions placeholder(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public final <T> AppRequestOptions set(Option<T> option, T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public final AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * AppRequestBuilder and AppRequestManager use this to turn any RequestOptions into an AppRequestOptions:
     * they call it on a fresh instance.
     */
    @Override
    public final AppRequestOptions apply(RequestOptions o) {
        // Copies the settings in o onto this fresh instance, so all of o's options are kept while
        // the result has the narrowed type.
        return (AppRequestOptions) super.apply(o);
    }

    @Override
    public final AppRequestOptions autoClone() {
        // Casts the superclass result the same way as every other override here.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public final AppRequestOptions clone() {
        // Relies on the superclass clone keeping the runtime class; otherwise this cast throws.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

}
