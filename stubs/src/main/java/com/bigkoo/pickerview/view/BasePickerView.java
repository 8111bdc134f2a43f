// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): shows the picker as a panel at
// the bottom of the activity's window over a dimmed overlay; tapping the overlay closes it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePickerView {
    protected final Context context;
    private FrameLayout overlay;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * The panel shown at the bottom; built on each show.
     */
    abstract View createPanel();

    public void show() {
        Activity activity = findActivity(context);
        if (activity == null || isShowing()) {
            return;
        }
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.parseColor("#60000000"));
        // Here a tap on the overlay always closes the picker. In Android-PickerView this depends
        // on the builder's setOutSideCancelable setting.
        overlay.setOnClickListener(v -> dismiss());
        View panel = createPanel();
        panel.setClickable(true);
        overlay.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    /**
     * The overlay is removed at once. Android-PickerView first plays its slide-out animation and
     * removes the views only after it ends.
     */
    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
