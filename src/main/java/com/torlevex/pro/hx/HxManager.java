/*
 * Singleton helper over the EMClient SDK. A static login skips logging in again when the same IM
 * account is already active. Instance getters give the current user's avatar from preferences and
 * a null nickname.
 */
package com.torlevex.pro.hx;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torlevex.pro.app.App;

import app.util.PrefsUtils;

/**
 * The logged-in user's IM account: logs it in after the app login, and gives the user's own avatar and
 * nickname to the chat screens. Logout is done directly through EMClient.
 */
public class HxManager {
    private static final String TAG = "HxManager";
    /**
     * Eager singleton. The class holds no state, so the instance only serves as the receiver for
     * the getters.
     */
    private static final HxManager instance = new HxManager();

    private HxManager() {
    }

    public static HxManager getInstance() {
        return instance;
    }

    /**
     * Logs in to IM with the account the app server handed out. Another account still logged in is logged
     * out first; the same account is left as it is.
     */
    public static void login(String hxName, String hxPwd) {
        // If either value is empty there is nothing to log in with, so only an error is logged and
        // the call returns.
        if (TextUtils.isEmpty(hxName) || TextUtils.isEmpty(hxPwd)) {
            Log.e(TAG, "no IM account to log in");
            return;
        }
        EMClient client = EMClient.getInstance();
        if (client.isLoggedInBefore()) {
            if (hxName.equals(client.getCurrentUser())) {
                return;
            }
            // The previous account is logged out before the login as the new one starts.
            client.logout(false);
        }
        client.login(hxName, hxPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads the locally stored conversations once login succeeds, so conversation
                // lists and unread counts include history already on the device.
                client.chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String error) {
                // Failures are only logged and nothing retries here; a later login call, such as
                // the one at the next app start, tries again.
                Log.e(TAG, "IM login failed: " + code + " " + error);
            }
        });
    }

    /** The user's own avatar URL, as stored at login. */
    public String getAvatarUrl() {
        // Returns an empty string when no avatar has been stored, because empty is the default
        // passed to PrefsUtils.get.
        return (String) PrefsUtils.get(App.getInstance(), "avatar", "");
    }

    /** The app keeps no nickname of its own user; null lets callers fall back to the IM user name. */
    public String getNickname() {
        return null;
    }
}
