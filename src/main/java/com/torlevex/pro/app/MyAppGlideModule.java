package com.torlevex.pro.app;

import android.content.Context;

public final class MyAppGlideModule extends com.bumptech.glide.m.a {
    @Override
    public void b(Context context, com.bumptech.glide.e_2 builder) {
    }
}
