/*
 * Holds shared constants: the on-disk cache directory for network data, two APK paths in the
 * public Downloads folder, and the WeChat app id. netDataPath is computed when the class first
 * loads, from App.getInstance(), so AppConfig must not be touched before App.onCreate.
 */
package com.torlevex.pro.app;

import android.os.Environment;

import app.util.DiskCacheUtils;

public class AppConfig {

    public static final String netDataPath = DiskCacheUtils.getDiskCachePath(App.getInstance(), "netData");

    public static final String apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/1.apk";

    public static final String releaseApkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/app-release.apk";
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
}
