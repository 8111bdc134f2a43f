// Stand-in for Bugly (com.tencent.bugly.crashreport.CrashReport): crash reporting is a service that can't be had
// here, so initialisation only logs and nothing is ever reported.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    /**
     * isDebug is ignored in this stub.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting off (stand-in), appId " + appId);
    }
}
