/*
 * Plugs the app's Glide setup into Glide. Option setup goes to a single MyAppGlideModule instance.
 * The request manager factory makes Glide build AppRequestManager objects instead of plain
 * RequestManagers.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.torlevex.pro.app.AppRequestManager;
import com.torlevex.pro.app.MyAppGlideModule;

/**
 * The class Glide's annotation processor generates for the app's AppGlideModule (the processor's
 * output was not in the tree; AppRequestManager/Builder/Options are its other generated classes).
 * Glide finds it by this name when it first starts, lets MyAppGlideModule apply its options, and
 * builds every RequestManager as an AppRequestManager, which GlideUtil relies on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object; every applyOptions call is handed to this same instance.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A constructor reference that fits the factory's signature, so every RequestManager Glide
        // builds is an AppRequestManager.
        return AppRequestManager::new;
    }
}
