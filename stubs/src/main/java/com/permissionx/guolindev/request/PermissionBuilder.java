// Stand-in for PermissionX (com.permissionx.guolindev.request.PermissionBuilder): asks the system for the
// permissions not yet held (Activity.requestPermissions), then, on the main thread, reads the actual state of
// each one (checkSelfPermission; under Robolectric the test grants through ShadowApplication.grantPermissions),
// tells the explain callback about the refused ones and calls back with the granted and denied lists.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class PermissionBuilder {

    private static final int REQUEST_CODE = 1;

    private final FragmentActivity activity;
    private final List<String> permissions;
    private ExplainReasonCallback explainReasonCallback;

    public PermissionBuilder(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallback callback) {
        explainReasonCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            callback.onResult(true, new ArrayList<>(permissions), denied);
            return;
        }
        activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        // Does not wait for the user's answer, because the state is read on the next main-looper
        // message; PermissionX waits for the result of the request before it calls back.
        new Handler(Looper.getMainLooper()).post(() -> finish(callback));
    }

    private void finish(RequestCallback callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!denied.isEmpty() && explainReasonCallback != null) {
            explainReasonCallback.onExplainReason(new ExplainScope(), new ArrayList<>(denied));
        }
        callback.onResult(denied.isEmpty(), granted, denied);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
