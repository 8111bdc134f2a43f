/*
 * Serves EaseUser profiles: batch lookups are forwarded to HxUserFetcher with at most one in
 * flight, and a cached profile for the signed-in account is built lazily from HxManager's nickname
 * and avatar. init must run before notifyListeners, since only init creates the listener list.
 */
package com.torlevex.pro.hx.user;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.torlevex.pro.hx.HxManager;
import com.torlevex.pro.hx.HxSession;
import com.torlevex.pro.hx.HxSession.HxStateListener;

import java.util.ArrayList;
import java.util.List;

public class UserProfileProvider {

    private boolean initialized = false;
    private List<HxStateListener> listeners;
    /**
     * True while a fetch started by fetchUsers is pending; cleared in both callback paths.
     */
    private boolean loading = false;
    private EaseUser currentUser;

    private String getAvatarUrl() {
        return HxManager.getInstance().getAvatarUrl();
    }

    private String getNickname() {
        return HxManager.getInstance().getNickname();
    }

    public void fetchUsers(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        // A second request while one is pending is dropped outright: neither its onSuccess nor its
        // onError is ever called.
        if (loading) {
            return;
        }
        loading = true;
        HxUserFetcher.getInstance().fetchUsers(usernames, new EMValueCallBack<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> value) {
                loading = false;
                // Results arriving after logout are discarded silently, while errors are still
                // forwarded.
                if (!HxSession.getInstance().isLoggedIn()) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                loading = false;
                if (callback != null) {
                    callback.onError(error, errorMsg);
                }
            }
        });
    }

    /**
     * Built on the first call and reused afterwards, so later nickname or avatar changes in
     * HxManager are not picked up; a null nickname falls back to the username.
     */
    public synchronized EaseUser getCurrentUser() {
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getNickname();
            currentUser.setNickname(nick != null ? nick : username);
            currentUser.setAvatar(getAvatarUrl());

        }
        return currentUser;
    }


    public synchronized boolean init(Context context) {
        // Repeat calls return true without replacing the listener list.
        if (initialized) {
            return true;
        }
        listeners = new ArrayList<>();
        initialized = true;
        return true;
    }

    public void notifyListeners(boolean success) {
        for (HxStateListener listener : listeners) {
            listener.onStateChanged(success);
        }
    }
}
