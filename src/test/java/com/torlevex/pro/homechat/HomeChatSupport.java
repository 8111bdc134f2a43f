package com.torlevex.pro.homechat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.app.App;
import com.torlevex.pro.hx.HxManager;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import java.util.ArrayList;
import java.util.List;

import app.remote.RemoteApiGateway;

/**
 * Small helpers shared by the home and chat job tests: a user logged in to the app and to IM,
 * messages from other users, and reading what a view tree shows.
 */
final class HomeChatSupport {

    private HomeChatSupport() {
    }

    static RemoteApiGateway gateway() {
        return App.getAppComponent().getRepository();
    }

    /** Logs the mobile in to the app (as a returning user) and to IM, as the login screens do. */
    static LoginEntity login(String mobile) {
        EMClient.getInstance().logout(false);
        LoginEntity login = TestBackend.loginAs(mobile);
        HxManager.login(login.getHx_name(), login.getHx_pwd());
        TestBackend.waitFor(() -> login.getHx_name().equals(EMClient.getInstance().getCurrentUser()));
        return login;
    }

    /** A text message from another user's device to the logged-in user, as the IM server delivers it. */
    static EMMessage receive(String fromHxName, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(fromHxName);
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    /** A request body carrying another user's token, to act as them on the backend. */
    static BodyParams as(LoginEntity user) {
        return new BodyParams(user.getToken());
    }

    /** The texts of the visible text views under root, in tree order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first visible view under root that shows exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }
}
