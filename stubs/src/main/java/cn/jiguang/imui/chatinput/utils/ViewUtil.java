// Stand-in for jiguang IMUI chatinput (cn.jiguang.imui.chatinput.utils.ViewUtil): dp to px with
// the system display density.
package cn.jiguang.imui.chatinput.utils;

import android.content.res.Resources;

public class ViewUtil {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
