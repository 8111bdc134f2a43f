// Stand-in for PermissionX (com.permissionx.guolindev.callback.ExplainReasonCallback): told which permissions
// were refused, before the final result.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallback {
    void onExplainReason(ExplainScope scope, List<String> deniedList);
}
