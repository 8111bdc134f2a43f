// Stand-in for Glide 4 (com.bumptech.glide.RequestManager): starts RequestBuilders with its default options, keeps
// the request running for each target (a new load into the same view cancels the old one) and cancels all of them
// when its activity is destroyed.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestManager implements LifecycleListener {
    protected final Glide glide;
    protected final Context context;
    // Key: the view (or the target itself) a request loads into. A finished request drops its target, so the
    // entry goes when the view does.
    private final Map<Object, Request> requests = new WeakHashMap<>();
    private RequestOptions requestOptions;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(glide.defaultRequestOptions);
        lifecycle.addListener(this);
    }

    protected void setRequestOptions(RequestOptions toSet) {
        this.requestOptions = toSet.clone().autoClone();
    }

    RequestOptions getDefaultRequestOptions() {
        return requestOptions;
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(new RequestOptions().decode(Bitmap.class));
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    /**
     * Begins the request at once; Glide's manager queues it instead while paused, which it is
     * while its host is stopped.
     */
    void track(Object key, Request request) {
        Request previous = requests.put(key, request);
        if (previous != null) {
            previous.clear();
        }
        request.begin();
    }

    /**
     * Only clears the requests; Glide's also removes itself from its lifecycle and from Glide.
     */
    @Override
    public void onDestroy() {
        for (Request request : new ArrayList<>(requests.values())) {
            request.clear();
        }
        requests.clear();
    }
}
