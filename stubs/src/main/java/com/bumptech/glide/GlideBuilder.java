// Stand-in for Glide 4 (com.bumptech.glide.GlideBuilder): collects the options an AppGlideModule sets and builds Glide.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class GlideBuilder {
    private RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    void setRequestManagerFactory(RequestManagerRetriever.RequestManagerFactory factory) {
        this.requestManagerFactory = factory;
    }

    Glide build(Context context) {
        // Glide's builder also creates the engine and caches here.
        return new Glide(context, new RequestManagerRetriever(requestManagerFactory));
    }
}
