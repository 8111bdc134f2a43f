package com.torlevex.pro.app;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtil {
    public static AppRequestManager getRequestManager(Context context) {
        // The cast throws ClassCastException unless Glide.u returns an AppRequestManager.
        return (AppRequestManager) Glide.u(context);
    }
}
