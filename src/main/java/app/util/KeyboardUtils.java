/*
 * Hides the soft keyboard, either directly or in response to a touch event passed in together with
 * the currently focused view.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Falls back to the focused view for the window token; if there is neither, nothing
        // happens.
        View target = view != null ? view : activity.getCurrentFocus();
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard when a touch lands outside the focused EditText.
     */
    public static void hideKeyboardOnTouchOutside(MotionEvent event, View focus, Activity activity) {
        // Only an EditText focus is considered; any other view, or null, leaves the keyboard as it
        // is.
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        // The field's visible bounds, compared below with the touch's raw coordinates; a touch
        // inside the field keeps the keyboard open.
        focus.getGlobalVisibleRect(rect);
        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            hideKeyboard(activity, focus);
        }
    }
}
