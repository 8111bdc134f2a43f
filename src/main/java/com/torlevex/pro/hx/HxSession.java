/*
 * Singleton that sets up EaseUI with EMOptions built from the manifest app key. It registers a
 * profile provider that fills EaseUser avatars and nicknames. It then runs HxManager.login again
 * with the IM credentials stored in preferences. init records the application context only after
 * EaseUI accepts the options, so a failed init can be retried, while a second call with the same
 * context returns at once.
 */
package com.torlevex.pro.hx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import app.util.PrefsUtils;

/**
 * IM session glue: sets up the chat SDK and EaseUI at app start (main process only), tells EaseUI who a
 * chat user is, and logs the stored IM account back in.
 */
public class HxSession {
    private static final HxSession instance = new HxSession();

    /**
     * Null until init succeeds. It also marks that initialization already ran for this application
     * context.
     */
    private Context appContext;

    /** Told when a sync of user data finished, successfully or not. */
    public interface HxStateListener {
        void onStateChanged(boolean success);
    }

    private HxSession() {
    }

    public static HxSession getInstance() {
        return instance;
    }

    /**
     * synchronized, so two threads calling init at the same moment cannot both pass the appContext
     * check and initialize EaseUI twice.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == appContext) {
            return;
        }
        EMOptions options = new EMOptions();
        options.setAppKey(readAppKey(app));
        options.setAutoLogin(true);
        // On failure appContext stays unset and neither the provider nor the login is set up, so a
        // later init call starts over.
        if (!EaseUI.getInstance().init(app, options)) {
            return;
        }
        appContext = app;
        EaseUI.getInstance().setUserProfileProvider(this::getUser);
        // Like the SDK's auto-login: a user who logged in before is logged in to IM again at start.
        String hxName = (String) PrefsUtils.get(app, "hx_name", "");
        String hxPwd = (String) PrefsUtils.get(app, "hx_pwd", "");
        // Both stored values must be non-empty. A missing pair, read back as the empty defaults,
        // skips the login.
        if (!TextUtils.isEmpty(hxName) && !TextUtils.isEmpty(hxPwd)) {
            HxManager.login(hxName, hxPwd);
        }
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Self: the avatar and nickname HxManager keeps. Anyone else: the peer of the open chat, whose avatar
     * ChatMsgActivity stores as "he_avatar".
     */
    private EaseUser getUser(String username) {
        EaseUser user = new EaseUser(username);
        // Before any IM login getCurrentUser may be null, and then every username, including the
        // user's own, takes the peer branch.
        if (username != null && username.equals(EMClient.getInstance().getCurrentUser())) {
            user.setNickname(HxManager.getInstance().getNickname());
            user.setAvatar(HxManager.getInstance().getAvatarUrl());
        } else {
            // Every user other than the current one gets the same stored peer avatar, and no
            // nickname is set for them.
            user.setAvatar((String) PrefsUtils.get(appContext, "he_avatar", ""));
        }
        return user;
    }

    /** The app key from the manifest meta-data EASEMOB_APPKEY, or null. */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A manifest with no meta-data, or without the key, gives null, and EMOptions then
            // receives a null app key.
            return meta == null ? null : meta.getString("EASEMOB_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
