package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards screen starts against double taps. A click is refused when the same caller (the method
 * that asks) already passed for the same context less than 500 ms ago. The gate of a context is
 * cleared when its activity resumes again, so a user coming back to a screen can tap at once.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    private static final Map<Context, Map<String, Long>> lastClicks = new WeakHashMap<>();
    private static Application watched;

    public static boolean isValidClick(Context context) {
        watchResumes(context);
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String target = caller.getClassName() + "#" + caller.getMethodName();
        Map<String, Long> clicks = lastClicks.get(context);
        if (clicks == null) {
            clicks = new HashMap<>();
            lastClicks.put(context, clicks);
        }
        long now = SystemClock.uptimeMillis();
        Long last = clicks.get(target);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return false;
        }
        clicks.put(target, now);
        return true;
    }

    private static void watchResumes(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || app == watched) {
            return;
        }
        watched = (Application) app;
        watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                lastClicks.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
