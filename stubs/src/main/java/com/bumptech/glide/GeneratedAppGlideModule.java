// Stand-in for Glide 4 (com.bumptech.glide.GeneratedAppGlideModule): base of the class Glide's annotation processor
// generates for an app's AppGlideModule; it may supply the factory for the app's generated RequestManager subclass.
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

abstract class GeneratedAppGlideModule extends AppGlideModule {
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return null;
    }
}
