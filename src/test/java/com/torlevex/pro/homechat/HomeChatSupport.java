/*
 * Provides the shared setup and lookup steps for the home and chat tests: making named users on
 * the backend, logging the app and IM in, injecting incoming messages, sending drag gestures and
 * finding fragments or texts in a view tree. Calls that go through TestBackend.loginAs switch the
 * app's logged-in user, so a test makes its peers with named first and calls login last for the
 * user it acts as. login also replaces the IM session and waits until the IM client reports that
 * user, so messages can be sent and read straight after it returns.
 */
package com.torlevex.pro.homechat;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.hx.HxManager;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.fragment.main.ChatHomeFragment;

import static com.torlevex.pro.TestBackend.gateway;

/**
 * Small helpers shared by the home and chat job tests: a user logged in to the app and to IM,
 * messages from other users, and reading what a view tree shows.
 */
final class HomeChatSupport {

    private HomeChatSupport() {
    }

    /** Logs the mobile in to the app (as a returning user) and to IM, as the login screens do. */
    static LoginEntity login(String mobile) {
        // Any earlier IM session is closed first, so a previous user cannot satisfy the wait
        // below.
        EMClient.getInstance().logout(false);
        LoginEntity login = TestBackend.loginAs(mobile);
        HxManager.login(login.getHx_name(), login.getHx_pwd());
        // HxManager.login is not awaited here, so the wait polls until the IM client's current
        // user is this one before returning.
        TestBackend.waitFor(() -> login.getHx_name().equals(EMClient.getInstance().getCurrentUser()));
        return login;
    }

    /** A user with a name, made (or found) on the backend; this leaves the app logged in as them. */
    static LoginEntity named(String mobile, String name) {
        // loginAs makes or finds the user and also switches the app to them; that switch is why
        // named must come before login.
        LoginEntity user = TestBackend.loginAs(mobile);
        // as(user) carries this user's token, so the profile save applies to them; blockingFirst
        // waits for the backend's answer.
        BodyParams info = as(user);
        info.name = name;
        gateway().saveUserInfo(info).blockingFirst();
        return user;
    }

    /** The logged-in user follows the user. */
    static void follow(LoginEntity user) {
        BodyParams params = new BodyParams();
        // The target is identified by its jpush id, the same id the profile screens receive as
        // user_id.
        params.user_id = user.getJpush_id();
        params.follow = 1;
        gateway().followUser(params).blockingFirst();
    }

    /** Main with the chat tab picked. */
    static ChatHomeFragment openChatTab(Main main) {
        // After tapping the tab, 50 ms of simulated time lets the chat fragment attach before the
        // search below.
        main.findViewById(R.id.rl_tab_chat).performClick();
        TestBackend.pass(50);
        return fragment(main.getSupportFragmentManager(), ChatHomeFragment.class);
    }

    /**
     * Only fragments held directly by the given manager are searched, not nested ones, so a
     * fragment inside a tab needs that tab's child manager; fails the test rather than returning
     * null.
     */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Sends a drag along the list from one point to another, as a finger does. */
    static void drag(View view, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        // The gesture is a DOWN at fromX, four MOVEs each a quarter further and 20 ms apart, then
        // an UP at toX after 100 ms; from 400 to 0 the moves land at 300, 200, 100 and 0.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0);
        view.dispatchTouchEvent(down);
        // Each event is recycled once dispatched, since obtain takes it from a shared pool.
        down.recycle();
        for (int i = 1; i <= 4; i++) {
            MotionEvent move = MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, y, 0);
            view.dispatchTouchEvent(move);
            move.recycle();
        }
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /** A text message from another user's device to the logged-in user, as the IM server delivers it. */
    static EMMessage receive(String fromHxName, String text) {
        // Addressed to the current user with the sender set to the peer, so the chat lists it as
        // received from that peer; ChatWindowTest relies on this to find the recall item hidden.
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(fromHxName);
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    /** A request body carrying another user's token, to act as them on the backend. */
    static BodyParams as(LoginEntity user) {
        // Built from the user's token, so requests with these params act as that user even while
        // the app is logged in as someone else.
        return new BodyParams(user.getToken());
    }

    /** The first visible view under root that shows exactly this text, or null. */
    static TextView findText(View root, String text) {
        return TestBackend.findText(root, text);
    }

    static boolean shows(View root, String text) {
        // True when findText finds a visible view showing exactly that text.
        return findText(root, text) != null;
    }
}
