// Stand-in for PermissionX (com.permissionx.guolindev.PermissionX): entry point of a runtime-permission request.
package com.permissionx.guolindev;

import androidx.fragment.app.FragmentActivity;

public final class PermissionX {

    private PermissionX() {
    }

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }
}
