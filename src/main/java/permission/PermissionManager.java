/*
 * Starts runtime-permission requests for an activity: with stores the FragmentActivity, and
 * permissions wraps it together with the given permission names in a new PermissionRequest, which
 * does the asking.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import permission.request.PermissionRequest;

/**
 * Runtime-permission entry point: {@code PermissionManager.with(activity).permissions(...)} gives a
 * {@link PermissionRequest}, which hands the request on to PermissionX.
 */
public final class PermissionManager {

    private final FragmentActivity activity;

    private PermissionManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(FragmentActivity activity) {
        return new PermissionManager(activity);
    }

    /**
     * Each call makes a fresh request; no builder or callback is shared between calls.
     */
    public PermissionRequest permissions(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
