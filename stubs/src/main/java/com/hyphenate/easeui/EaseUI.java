// Stand-in for EaseUI (com.hyphenate.easeui.EaseUI), Easemob's chat UI kit: initialises the IM SDK once,
// in the main process, and holds the user-profile provider the chat rows ask for avatars and nicknames.
package com.hyphenate.easeui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private boolean sdkInited;
    private EaseUserProfileProvider userProvider;

    /** Gives the chat rows the nickname and avatar of a user name. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Initialises the IM SDK with {@code options}; does nothing outside the main process or a second time. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (sdkInited && appContext == context.getApplicationContext()) {
            return true;
        }
        if (!isMainProcess(context)) {
            return false;
        }
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, options == null ? new EMOptions() : options);
        sdkInited = true;
        return true;
    }

    public Context getContext() {
        return appContext;
    }

    /** True when this process's name is the package name (not a ":remote" style process). */
    public boolean isMainProcess(Context context) {
        String processName = Application.getProcessName();
        if (processName == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        // An unknown process name counts as the main process here, whereas EaseUI's own init
        // returns false when it cannot find the process name.
        return processName == null || processName.equals(context.getPackageName());
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
