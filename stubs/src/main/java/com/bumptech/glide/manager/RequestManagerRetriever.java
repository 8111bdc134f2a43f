// Stand-in for Glide 4 (com.bumptech.glide.manager.RequestManagerRetriever): one RequestManager per live activity
// (its loads are cancelled when the activity is destroyed) and one for the application, built by the factory the
// app's generated module supplies, else by RequestManager's own constructor.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestManagerRetriever {

    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode,
                             Context context);
    }

    private static final RequestManagerTreeNode EMPTY_TREE_NODE = new RequestManagerTreeNode() {
    };

    private final RequestManagerFactory factory;
    private final Map<Activity, RequestManager> activityManagers = new HashMap<>();
    private volatile RequestManager applicationManager;

    public RequestManagerRetriever(RequestManagerFactory factory) {
        this.factory = factory != null ? factory : RequestManager::new;
    }

    /**
     * A null context is not rejected here; Glide throws IllegalArgumentException for it.
     */
    public RequestManager get(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                if (c instanceof Activity) {
                    return get((Activity) c);
                }
            }
        }
        return getApplicationManager(context);
    }

    public RequestManager get(Activity activity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return getApplicationManager(activity);
        }
        // No check that the activity is still alive; Glide throws IllegalArgumentException for a
        // destroyed one.
        RequestManager manager = activityManagers.get(activity);
        if (manager == null) {
            manager = factory.build(Glide.get(activity), new ActivityLifecycle(activity), EMPTY_TREE_NODE, activity);
            activityManagers.put(activity, manager);
        }
        return manager;
    }

    private RequestManager getApplicationManager(Context context) {
        if (applicationManager == null) {
            synchronized (this) {
                if (applicationManager == null) {
                    // The application is never destroyed, so its lifecycle never calls back.
                    applicationManager = factory.build(Glide.get(context), listener -> {
                    }, EMPTY_TREE_NODE, context.getApplicationContext());
                }
            }
        }
        return applicationManager;
    }

    private final class ActivityLifecycle implements Lifecycle, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final List<LifecycleListener> listeners = new ArrayList<>();

        ActivityLifecycle(Activity activity) {
            this.activity = activity;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void addListener(LifecycleListener listener) {
            listeners.add(listener);
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed != activity) {
                return;
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            activityManagers.remove(activity);
            for (LifecycleListener listener : listeners) {
                listener.onDestroy();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
