package com.torlevex.pro.app;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtil {
    public static AppRequestManager getRequestManager(Context context) {
        // The cast throws ClassCastException unless Glide.with returns an AppRequestManager; the
        // factory in com.bumptech.glide.GeneratedAppGlideModuleImpl makes it do so.
        return (AppRequestManager) Glide.with(context);
    }
}
