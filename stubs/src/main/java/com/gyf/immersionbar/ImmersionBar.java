// Stand-in for ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar): one settings object per activity
// (with() returns the same one until reset()), applied by init() through the Window APIs: the status and
// navigation bar colors, light status-bar icons, drawing under the status bar, top padding for the content
// (fitsSystemWindows) or for title bars (titleBar / setTitleBar), and adjustResize for the keyboard.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    private static final int TAG_TITLE_BAR_PADDED = 0x7f7e0001;

    private final Activity activity;

    private int statusBarColor;
    private int navigationBarColor;
    private boolean navigationBarColorSet;
    private boolean statusBarDarkFont;
    private boolean autoDarkMode;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /**
     * Back to the defaults: transparent status bar, dark icons off, no padding, keyboard handling off.
     */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.BLACK;
        navigationBarColorSet = false;
        statusBarDarkFont = false;
        autoDarkMode = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        titleBar = null;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = activity.getResources().getColor(statusBarColorRes, activity.getTheme());
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    /**
     * Dark status-bar icons when the status bar color is light. The alpha is what the library darkens the bar
     * with where dark icons are unsupported; every supported platform here has them.
     */
    public ImmersionBar autoDarkModeEnable(boolean isEnable, float tintAlpha) {
        autoDarkMode = isEnable;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = activity.getResources().getColor(navigationBarColorRes, activity.getTheme());
        navigationBarColorSet = true;
        return this;
    }

    /**
     * With true the activity's content starts below the status bar, which shows the status bar color.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /**
     * A view at the top of the screen (usually the toolbar) that init() pads by the status bar height.
     * A null view is ignored.
     */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void init() {
        Window window = activity.getWindow();
        // Only the Android 5.0+ window calls are used here; the library also supports older
        // releases, where it adds a colored view in place of the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarColorSet) {
            window.setNavigationBarColor(navigationBarColor);
        }
        boolean darkFont = statusBarDarkFont
                || (autoDarkMode && Color.alpha(statusBarColor) > 0 && Color.luminance(statusBarColor) > 0.5f);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);

        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null) {
            int top = fitsSystemWindows ? getStatusBarHeight(activity) : 0;
            content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(), content.getPaddingBottom());
        }
        if (titleBar != null) {
            padTitleBar(activity, titleBar);
        }
        window.setSoftInputMode(keyboardEnable
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    /**
     * Pads each view by the status bar height (and grows a fixed height by as much), once per view.
     */
    public static void setTitleBar(Activity activity, View... views) {
        for (View view : views) {
            if (view != null) {
                padTitleBar(activity, view);
            }
        }
    }

    private static void padTitleBar(Context context, View view) {
        if (Boolean.TRUE.equals(view.getTag(TAG_TITLE_BAR_PADDED))) {
            return;
        }
        view.setTag(TAG_TITLE_BAR_PADDED, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
