// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMClient). The IM server can't be had, so this process
// plays it: accounts (registered by their first login), conversations and blacklists live in memory for the
// JVM run and are shared by every user of it; one user at a time is the current (logged-in) user.
// Callbacks to the app come on the main looper.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    /** The server's accounts: user name to password. */
    private final Map<String, String> accounts = new HashMap<>();
    private volatile String currentUser;
    private EMOptions options = new EMOptions();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Called once per app start. A new start (a new Application, e.g. the next Robolectric test) ends the
     * previous app's session and drops its listeners; the server side (accounts, messages) stays.
     */
    public void init(Context context, EMOptions options) {
        // Every init starts logged out here, unlike the SDK, where auto-login keeps a session
        // across app restarts and isLoggedInBefore stays true.
        currentUser = null;
        chatManager.clearListeners();
        if (options != null) {
            this.options = options;
        }
    }

    public EMOptions getOptions() {
        return options;
    }

    /**
     * Logs in; an unknown user name is registered with this password (the app server creates the IM
     * accounts), a known one must give the same password.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = EMError.EM_NO_ERROR;
        String error = null;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                code = EMError.INVALID_USER_NAME;
                error = "invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                code = EMError.INVALID_PASSWORD;
                error = "invalid password";
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "The user is already logged in";
            } else {
                String known = accounts.get(username);
                // The SDK rejects an unknown user name at login instead of creating the account.
                if (known == null) {
                    accounts.put(username, password);
                }
                if (known != null && !known.equals(password)) {
                    code = EMError.USER_AUTHENTICATION_FAILED;
                    error = "username or password is wrong";
                } else {
                    currentUser = username;
                }
            }
        }
        final int errorCode = code;
        final String errorText = error;
        if (callback != null) {
            runOnMain(() -> {
                if (errorCode == EMError.EM_NO_ERROR) {
                    callback.onSuccess();
                } else {
                    callback.onError(errorCode, errorText);
                }
            });
        }
    }

    public int logout(boolean unbindToken) {
        // The unbindToken flag is ignored; in the SDK it decides whether the device's push token
        // is unbound from the account.
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
