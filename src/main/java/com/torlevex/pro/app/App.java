/*
 * Sets up process-wide services when the application starts and keeps a reference to the most
 * recently resumed activity so code anywhere can lay views over it. onCreate runs the steps in a
 * fixed order: it installs crash handling, stores the static instance, registers itself for
 * activity lifecycle callbacks, then initializes LitePal, builds the Dagger AppComponent, sets the
 * nine-grid image loader, starts Bugly crash reporting and finally initializes the IM SDK. The
 * static getters return null until onCreate has run.
 */
package com.torlevex.pro.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.hyphenate.easeui.EaseUI;
import com.lzy.ninegrid.NineGridView;
import com.torlevex.pro.hx.HxSession;
import com.torlevex.pro.wedget.NineGridImageLoader;
import com.tencent.bugly.crashreport.CrashReport;

import lib.base.core.crash.CrashCallback;
import lib.base.core.crash.CrashHandler;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.base.core.di.module.AppModule;

import org.litepal.LitePal;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    static {
        // Runs in a static initializer, so light mode becomes the AppCompat default before any
        // activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static AppComponent appComponent;
    private static App instance;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Only onActivityResumed writes this, replacing it with the next resumed activity; nothing
     * clears it, so it can refer to a finishing activity, which is why the float-view methods
     * check isFinishing.
     */
    private static Activity currentActivity;

    private void initImSdk() {
        HxSession.getInstance().init(this);
        EaseUI.getInstance().isMainProcess(this);
    }

    private void initCrashHandler() {
        // Read before CrashHandler.install so that the handler in place at that moment can still
        // receive main-thread crashes later.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.install(this, new CrashCallback() {
            @Override
            protected void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            protected void onMainThreadCrash(Throwable throwable) {
                Thread thread = Looper.getMainLooper().getThread();
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                // Passes the default handler a new RuntimeException rather than the original
                // throwable, together with the main thread.
                defaultHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }

            @Override
            protected void onUncaughtException(Thread thread, Throwable throwable) {
                // Only logs, with the thread name; unlike onMainThreadCrash it does not forward to
                // defaultHandler.
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            protected void onInit() {

            }
        });
    }

    /**
     * The indexOfChild check means removing a view that is not a direct child of the decor view
     * does nothing; addFloatView adds views in exactly that position.
     */
    public void removeFloatView(View floatView) {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            ViewGroup rootViewGroup = (ViewGroup) currentActivity.getWindow().getDecorView();
            int index = rootViewGroup.indexOfChild(floatView);
            if (index != -1) rootViewGroup.removeView(floatView);
        }
    }

    /**
     * Adds the view on top of the decor view of whichever activity last resumed; if there is none,
     * or it is finishing, the view is silently not added.
     */
    public void addFloatView(View view) {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            ViewGroup rootViewGroup = (ViewGroup) currentActivity.getWindow().getDecorView();
            rootViewGroup.addView(view);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first, so it is in place while the rest of the setup runs.
        initCrashHandler();
        // Must be set before anything reads App.getInstance(); AppConfig.netDataPath does so when
        // its class is first loaded.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        LitePal.initialize(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        NineGridView.setImageLoader(new NineGridImageLoader());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initImSdk();
    }
}
