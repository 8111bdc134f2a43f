package com.torlevex.pro.app;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;

@SuppressWarnings({"rawtypes, unchecked"})
public class AppRequestBuilder<TranscodeType> extends g_2<TranscodeType> implements Cloneable {

    // Package-private, so only code in com.torlevex.pro.app can create builders; AppRequestManager.f
    // does this.
    AppRequestBuilder(Glide glide, h_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Uses the result of i() directly when it is already an AppRequestOptions. Otherwise it builds
    // a new one from f with a(). Either way, f holds an AppRequestOptions afterwards.
    public AppRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
        if (i() instanceof AppRequestOptions) {
            f = ((AppRequestOptions) i()).p(resourceId);
        } else {
            f = new AppRequestOptions().a(f).p(resourceId);
        }
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> r(Uri resourceUri) {
        super.r(resourceUri);
        return this;
    }


    @Override
    public AppRequestBuilder<TranscodeType> s(Integer model) {
        return (AppRequestBuilder<TranscodeType>) super.s(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> t(Object model) {
        super.t(model);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> u(String model) {
        super.u(model);
        return this;
    }

    // Follows the same rule as setPlaceholder, but calls a0 instead of p.
    public AppRequestBuilder<TranscodeType> setError(int resourceId) {
        if (i() instanceof AppRequestOptions) {
            f = ((AppRequestOptions) i()).a0(resourceId);
        } else {
            f = new AppRequestOptions().a(f).a0(resourceId);
        }
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(
            com.bumptech.glide.request.g_2 options) {
        super.a(options);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }


}
