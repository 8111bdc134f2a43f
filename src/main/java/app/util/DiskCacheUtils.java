/*
 * Chooses the root for named cache folders, preferring external storage.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCacheUtils {

    /** A folder under the app's external cache (internal cache when no card is mounted). */
    public static String getDiskCachePath(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, and this covers that
        // case too. The returned folder is not created here.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath() + File.separator + uniqueName;
    }
}
