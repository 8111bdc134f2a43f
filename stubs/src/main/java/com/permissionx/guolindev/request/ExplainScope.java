// Stand-in for PermissionX (com.permissionx.guolindev.request.ExplainScope): handed to ExplainReasonCallback
// (the app never shows a reason dialog through it).
package com.permissionx.guolindev.request;

public final class ExplainScope {

    ExplainScope() {
    }
}
