/*
 * Glide request manager that makes every builder an AppRequestBuilder by overriding as, and makes
 * every stored options object an AppRequestOptions in setRequestOptions. The asBitmap, asDrawable
 * and load overrides only narrow the return type, so callers can chain setPlaceholder and setError
 * without casting. GlideUtil.getRequestManager casts the result of Glide.with to this type.
 */
package com.torlevex.pro.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The casts in asBitmap, asDrawable and load hold only while the superclass creates its builders
 * through as.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                             Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses the superclass's glide and context fields; the AppRequestBuilder constructor is
        // package-private, so this is the path for creating one.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri resourceUri) {
        return (AppRequestBuilder<Drawable>) super.load(resourceUri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Any options that are not already an AppRequestOptions are copied into a new one. This
        // way super.setRequestOptions only ever receives an AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Example: plain RequestOptions with centerCrop set are merged by apply into a fresh
            // AppRequestOptions, which keeps centerCrop and can then be chained with the narrowed
            // setters.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

}
