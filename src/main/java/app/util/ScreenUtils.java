/*
 * Screen metrics read from the Context's display metrics.
 */
package app.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest dp: 100 px at density 3 gives 33.33, plus 0.5, truncated to 33.
        return (int) (px / density + 0.5f);
    }
}
