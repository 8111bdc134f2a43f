package com.torlevex.pro.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.h_2;
import com.bumptech.glide.l.m_2;
import com.bumptech.glide.request.g_2;

/**
 * The casts in h, l, m, q, r, s and t hold only while the superclass creates its builders through
 * f.
 */
public class AppRequestManager extends h_2 {

    public AppRequestManager(Glide glide, com.bumptech.glide.l.h_2 lifecycle, m_2 treeNode,
                             Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> f(Class<ResourceType> resourceClass) {
        // Every builder this manager hands out is created here.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public AppRequestBuilder<Bitmap> h() {
        return (AppRequestBuilder<Bitmap>) super.h();
    }

    @Override
    public AppRequestBuilder<Drawable> l() {
        return (AppRequestBuilder<Drawable>) super.l();
    }

    @Override
    public AppRequestBuilder<com.bumptech.glide.load.l.f.c> m() {
        return (AppRequestBuilder<com.bumptech.glide.load.l.f.c>) super.m();
    }

    @Override
    public AppRequestBuilder<Drawable> q(Uri resourceUri) {
        return (AppRequestBuilder<Drawable>) super.q(resourceUri);
    }

    @Override
    public AppRequestBuilder<Drawable> r(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.r(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> s(Object model) {
        return (AppRequestBuilder<Drawable>) super.s(model);
    }

    @Override
    public AppRequestBuilder<Drawable> t(String string) {
        return (AppRequestBuilder<Drawable>) super.t(string);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void w(g_2 options) {
        // Any options that are not already an AppRequestOptions are copied into a new one. This
        // way super.w only ever receives an AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.w(options);
        } else {
            super.w(new AppRequestOptions().a(options));
        }
    }

}
