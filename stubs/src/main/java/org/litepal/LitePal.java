// Stand-in for LitePal (org.litepal.LitePal): the app only initialises it (no model is stored through it), so
// initialize keeps the application context and nothing more.
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
