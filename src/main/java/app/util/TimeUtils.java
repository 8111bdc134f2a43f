/*
 * Turns server timestamps into display text.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Formats a server time (Unix seconds) with the pattern, e.g. "yyyy-MM-dd". */
    public static String formatTime(Long seconds, String pattern) {
        // A missing time is shown as an empty string rather than an error.
        if (seconds == null) {
            return "";
        }
        // Seconds are multiplied to milliseconds for Date and formatted in the device's default
        // time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
