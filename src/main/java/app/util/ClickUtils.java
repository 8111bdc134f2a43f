/*
 * Keeps, for each Context, the uptime of the last accepted click and compares each new click
 * against it.
 */
package app.util;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards screen starts against double taps: on one screen, a click within 500 ms of the last
 * accepted one is refused.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    /**
     * Weak keys let a finished screen's Context be garbage-collected without being removed
     * explicitly.
     */
    private static final Map<Context, Long> lastClicks = new WeakHashMap<>();

    public static boolean isValidClick(Context context) {
        // Uptime is not affected by wall-clock changes. Example: a click accepted at 1000 makes a
        // click at 1400 refused, and the stored time stays 1000, so a click at 1500 passes.
        long now = SystemClock.uptimeMillis();
        Long last = lastClicks.get(context);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return false;
        }
        lastClicks.put(context, now);
        return true;
    }
}
