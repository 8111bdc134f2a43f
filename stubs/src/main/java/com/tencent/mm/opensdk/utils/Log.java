// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.utils.Log): the SDK's logger, handing on to android.util.Log.
package com.tencent.mm.opensdk.utils;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
