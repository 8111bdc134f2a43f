// Stand-in for Glide 4 (com.bumptech.glide.Glide): the process-wide entry point. On first use it looks for the
// app's annotation-generated module by name (com.bumptech.glide.GeneratedAppGlideModuleImpl), as Glide does, lets
// it configure a GlideBuilder, and hands out RequestManagers through the RequestManagerRetriever.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestOptions;

public class Glide {
    private static volatile Glide glide;

    private final Context context;
    private final RequestManagerRetriever requestManagerRetriever;
    final RequestOptions defaultRequestOptions = new RequestOptions();

    Glide(Context context, RequestManagerRetriever requestManagerRetriever) {
        this.context = context;
        this.requestManagerRetriever = requestManagerRetriever;
    }

    public static Glide get(Context context) {
        Context application = context.getApplicationContext();
        // A new Application object means a new process (Robolectric makes one per test).
        if (glide == null || glide.context != application) {
            synchronized (Glide.class) {
                if (glide == null || glide.context != application) {
                    glide = initializeGlide(application);
                }
            }
        }
        return glide;
    }

    private static Glide initializeGlide(Context context) {
        GeneratedAppGlideModule module = null;
        try {
            module = (GeneratedAppGlideModule) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // No AppGlideModule in the app: defaults only.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedAppGlideModuleImpl is implemented incorrectly", e);
        }
        GlideBuilder builder = new GlideBuilder();
        if (module != null) {
            builder.setRequestManagerFactory(module.getRequestManagerFactory());
            // Only applyOptions is called here, while Glide also calls the module's
            // registerComponents during initialization.
            module.applyOptions(context, builder);
        }
        return builder.build(context);
    }

    public static RequestManager with(Context context) {
        return get(context).requestManagerRetriever.get(context);
    }

    public static RequestManager with(Activity activity) {
        return get(activity).requestManagerRetriever.get(activity);
    }
}
