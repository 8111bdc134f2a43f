/*
 * Wraps a PermissionX builder for one set of permissions. The constructor creates the builder,
 * onDenied registers the explain-reason hook, and onResult launches the request. onDenied must
 * therefore be called before onResult to take part.
 */
package permission.request;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

/**
 * One permission request. {@link #onDenied} is told the refused permissions first; {@link #onResult}
 * starts the request and receives the final granted and denied lists.
 */
public final class PermissionRequest {

    public interface DeniedCallback {
        void onDenied(Context context, List<String> deniedList);
    }

    public interface ResultCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    private final FragmentActivity activity;
    private final PermissionBuilder builder;

    public PermissionRequest(FragmentActivity activity, String... permissions) {
        this.activity = activity;
        this.builder = PermissionX.init(activity).permissions(permissions);
    }

    public PermissionRequest onDenied(DeniedCallback callback) {
        // PermissionX's scope argument is dropped. The callback cannot show a reason dialog
        // through it and gets the activity as its Context instead.
        builder.onExplainRequestReason((scope, deniedList) -> callback.onDenied(activity, deniedList));
        return this;
    }

    public void onResult(ResultCallback callback) {
        builder.request(callback::onResult);
    }
}
