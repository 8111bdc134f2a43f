/*
 * Small helpers shared by the screens: a null-safe list check, a test of a user id against the
 * login id kept in PrefsUtils, toasts shown without an Activity, and a way to enlarge a view's
 * touch target by delegating touches from its parent.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Toast;

import com.torlevex.pro.app.App;

import java.util.List;

public class CommonUtils {

    /** Pref key the logins write the signed-in user's id under. */
    private static final String LOGIN_USER_ID = "login_user_id";

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** True when userId is the id of the signed-in user. */
    public static boolean isLoginUser(Context context, String userId) {
        // The empty check comes first, so a null or empty userId is never taken for the signed-in
        // user, even when no id is stored and get falls back to "".
        return !TextUtils.isEmpty(userId) && userId.equals(PrefsUtils.get(context, LOGIN_USER_ID, ""));
    }

    public static void showToast(String message) {
        // Uses the application instance, so callers need no Activity and the toast does not hold
        // on to a screen.
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Widens the view's touch area by size px on every side, through a TouchDelegate on its parent
     * (one delegate per parent, so the last call for a parent wins).
     */
    public static void expandTouchArea(final View view, final int size) {
        // The parent must already be attached; for a detached view, getParent is null and post
        // throws.
        final View parent = (View) view.getParent();
        // Deferred with post because getHitRect returns empty bounds before layout. Example: a hit
        // rect of 100,100-140,140 with size 10 becomes 90,90-150,150.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.top -= size;
            rect.bottom += size;
            rect.left -= size;
            rect.right += size;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
