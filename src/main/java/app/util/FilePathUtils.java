/*
 * Resolves an image Uri to a plain file path. It tries, in order, the Uri's own path, the media
 * store DATA column, and finally a byte copy into the app cache. Each step falls through to the
 * next, so a path is returned whenever the content can be opened at all.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePathUtils {

    /**
     * A file path for a picked or captured image: the path of a file: uri, the media store's DATA
     * column of a content: uri, or else a copy of the content in the cache folder. Null when the
     * uri cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a bare path, the same as a file: Uri.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                // The column can name a file that is not there, so the path is returned only when
                // the file exists; otherwise the copy below is made.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Not a media store uri (e.g. a FileProvider one): fall back to a copy.
        }
        // The timestamp keeps successive picks from overwriting each other. The copy is always
        // named .jpg, whatever the content type.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // try-with-resources does not close a null resource, so returning here is fine; the
            // opened output file is left empty.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
