/*
 * Routes uncaught exceptions to a CrashCallback according to the thread they came from.
 */
package lib.base.core.crash;

import android.content.Context;
import android.os.Looper;

/**
 * Becomes the default uncaught-exception handler and hands each crash to the callback: main
 * thread crashes to onMainThreadCrash, others to onUncaughtException.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final CrashCallback callback;

    private CrashHandler(CrashCallback callback) {
        this.callback = callback;
    }

    public static void install(Context context, CrashCallback callback) {
        // The previous default handler is not kept, and this class never calls it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(callback));
        // onInit runs after the handler is in place, so an uncaught crash on another thread during
        // it already goes to the callback.
        callback.onInit();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (thread == Looper.getMainLooper().getThread()) {
                callback.onMainThreadCrash(throwable);
            } else {
                callback.onUncaughtException(thread, throwable);
            }
        } catch (Throwable error) {
            // An exception thrown by the crash callbacks goes to onError. One thrown by onError
            // itself leaves this method.
            callback.onError(error);
        }
    }
}
