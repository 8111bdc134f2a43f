// Stand-in for androidx.appcompat.app.AppCompatDelegate: the app-wide night mode setting (accepted; this build has
// no night resources, so the screens stay light).
package androidx.appcompat.app;

public abstract class AppCompatDelegate {

    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_AUTO_BATTERY = 3;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /**
     * Ignored here; the library applies it app-wide.
     */
    public static void setDefaultNightMode(int mode) {
    }
}
