/*
 * Abstract hooks that CrashHandler calls: onInit once at install, one of two crash methods per
 * uncaught exception depending on its thread, and onError if that method throws.
 */
package lib.base.core.crash;

/**
 * What the app does with crashes that CrashHandler catches.
 */
public abstract class CrashCallback {

    /**
     * A failure inside the crash handling itself.
     */
    protected abstract void onError(Throwable throwable);

    protected abstract void onMainThreadCrash(Throwable throwable);

    protected abstract void onUncaughtException(Thread thread, Throwable throwable);

    protected abstract void onInit();
}
