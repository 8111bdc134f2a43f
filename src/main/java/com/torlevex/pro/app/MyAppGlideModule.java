/*
 * Glide app module whose applyOptions leaves the GlideBuilder defaults unchanged.
 */
package com.torlevex.pro.app;

import android.content.Context;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }
}
