package com.torlevex.pro.app;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"rawtypes, unchecked"})
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // Package-private, so only code in com.torlevex.pro.app can create builders; AppRequestManager.as
    // does this.
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Uses the result of getMutableOptions() directly when it is already an AppRequestOptions.
    // Otherwise it builds a new one from requestOptions with apply(). Either way, requestOptions
    // holds an AppRequestOptions afterwards.
    public AppRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Uri resourceUri) {
        super.load(resourceUri);
        return this;
    }


    @Override
    public AppRequestBuilder<TranscodeType> load(Integer model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

    // Follows the same rule as setPlaceholder, but calls error instead of placeholder.
    public AppRequestBuilder<TranscodeType> setError(int resourceId) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(
            RequestOptions options) {
        super.apply(options);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }


}
