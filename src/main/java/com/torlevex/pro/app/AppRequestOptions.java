package com.torlevex.pro.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g_2;

/**
 * Each override only narrows the return type to AppRequestOptions, so chained calls keep this
 * type. Every cast assumes the superclass returns an AppRequestOptions; a plain g_2 would make it
 * throw ClassCastException.
 */
public final class AppRequestOptions extends g_2 implements Cloneable {
    @Override
    public final AppRequestOptions T() {
        // Unlike the other overrides, this ignores the value super returns and always gives back
        // this same instance.
        super.T();
        return this;
    }

    @Override
    public final AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public final AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @Override
    public final AppRequestOptions W() {
        return (AppRequestOptions) super.W();
    }

    @Override
    public final AppRequestOptions Z(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.Z(overrideWidth, overrideHeight);
    }

    @Override
    public final AppRequestOptions a0(int resourceId) {
        return (AppRequestOptions) super.a0(resourceId);
    }

    @Override
    public final AppRequestOptions b0(Drawable placeholderDrawable) {
        return (AppRequestOptions) super.b0(placeholderDrawable);
    }

    @Override
    public final AppRequestOptions d0(Priority priority) {
        return (AppRequestOptions) super.d0(priority);
    }

    @Override
    public final <T> AppRequestOptions h0(com.bumptech.glide.load.e_2<T> option, T value) {
        return (AppRequestOptions) super.h0(option, value);
    }

    @Override
    public final AppRequestOptions i0(com.bumptech.glide.load.c format) {
        return (AppRequestOptions) super.i0(format);
    }

    @Override
    public final AppRequestOptions k0(float sizeMultiplier) {
        return (AppRequestOptions) super.k0(sizeMultiplier);
    }

    @Override
    public final AppRequestOptions l0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.l0(skipMemoryCache);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final AppRequestOptions m0(i_2<Bitmap> transformation) {
        return (AppRequestOptions) super.m0(transformation);
    }

    @Override
    public final AppRequestOptions q0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.q0(isTransformationRequired);
    }

    /**
     * AppRequestBuilder and AppRequestManager use this to turn any g_2 into an AppRequestOptions:
     * they call it on a fresh instance.
     */
    @Override
    public final AppRequestOptions a(g_2 o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    public final AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final AppRequestOptions f() {
        return (AppRequestOptions) super.f();
    }

    /**
     * Needs Cloneable on this class. The cast holds only while super.clone keeps the runtime
     * class.
     */
    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions i(Class<?> resourceClass) {
        return (AppRequestOptions) super.i(resourceClass);
    }

    @Override
    public final AppRequestOptions l(h_2 diskCacheStrategy) {
        return (AppRequestOptions) super.l(diskCacheStrategy);
    }

    @Override
    public final AppRequestOptions o(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.o(downsampleStrategy);
    }

    @Override
    public final AppRequestOptions p(int placeholderId) {
        return (AppRequestOptions) super.p(placeholderId);
    }

    @Override
    public final AppRequestOptions q() {
        return (AppRequestOptions) super.q();
    }

}
