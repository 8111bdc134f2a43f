/*
 * Process-wide singleton that records live Activity instances in a set, offering only registration
 * and removal, with no lookup or bulk finishing.
 */
package app.activity;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * activity集合的管理
 */

public class ActivityManager {

    /**
     * Created lazily on the first add; the HashSet ignores a repeated registration of the same
     * activity, and no synchronization is done.
     */
    private Set<Activity> activities;

    public static ActivityManager getInstance() {
        return Holder.instance;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    private ActivityManager() {
    }

    /**
     * The instance is built once, when getInstance first touches this holder class.
     */
    private static class Holder {
        private static final ActivityManager instance = new ActivityManager();
    }

}
