/*
 * Drives the chat window under Robolectric against the test backend and the IM client. Each test
 * sets up users with HomeChatSupport, then opens ChatMsgActivity from the Intent that
 * ChatMsgActivity.startChatActivity fires. It then types, long-presses bubbles, picks menu items
 * or taps avatars, and checks both the views and the IM conversation store. All view helpers read
 * the single chat field, so openChatWith must run before screen, bubble, send or menuOf.
 * TestBackend.pass follows each step that posts work, so queued UI updates land before an
 * assertion reads them.
 */
package com.torlevex.pro.homechat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.chat.msg.ChatMessageFragment;
import com.torlevex.pro.ui.chat.msg.ChatMsgActivity;
import com.torlevex.pro.ui.fragment.main.ChatHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the chat window (ChatMsgActivity over the EaseUI chat fragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWindowTest {

    /**
     * Set by openChatWith and read by every view helper, so it is null until a test opens a chat.
     */
    private ChatMsgActivity chat;

    @Before
    public void startBackend() {
        // Runs before every test, so the backend is up before any login, message or chat screen.
        TestBackend.start();
    }

    /** Opens the chat with the peer the way the lists do, through ChatMsgActivity.startChatActivity. */
    private void openChatWith(LoginEntity peer, String name) {
        // A bare Activity serves only as the caller: its shadow records the started Intent instead
        // of launching anything, and that Intent is then replayed into a real ChatMsgActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The peer's IM name and jpush id go in exactly as the lists pass them; the name argument
        // is what the first test later finds in tv_title.
        ChatMsgActivity.startChatActivity(from, name, peer.getHx_name(), "", peer.getJpush_id());
        // Taking the recorded Intent means the extras the chat screen sees are exactly those
        // startChatActivity put there, not ones built by the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        chat = Robolectric.buildActivity(ChatMsgActivity.class, intent).setup().get();
        // Advances simulated time so work the activity posted while being set up has run before a
        // test reads its views.
        TestBackend.pass(50);
    }

    private View screen() {
        return chat.getWindow().getDecorView();
    }

    /**
     * Passing time first lets a just-sent, deleted or recalled message reach the list; the result
     * is null when no visible view shows exactly that text, which is how the delete and recall
     * checks assert that a bubble is gone.
     */
    private TextView bubble(String text) {
        TestBackend.pass(50);
        return HomeChatSupport.findText(screen(), text);
    }

    /**
     * Takes the first ImageView among the bubble's direct siblings as its avatar, and fails the
     * test outright rather than returning null when the row has none.
     */
    private static ImageView avatarBeside(TextView bubble) {
        ViewGroup line = (ViewGroup) bubble.getParent();
        for (int i = 0; i < line.getChildCount(); i++) {
            if (line.getChildAt(i) instanceof ImageView) {
                return (ImageView) line.getChildAt(i);
            }
        }
        throw new AssertionError("no avatar");
    }

    /**
     * Fills the first EditText found in the window, then clicks the view labelled with the send
     * text; the first test checks afterwards that sending emptied the input.
     */
    private void send(String text) {
        EditText input = findInput(screen());
        input.setText(text);
        HomeChatSupport.findText(screen(), "发送").performClick();
    }

    /**
     * Depth-first search in child order; gives the first EditText met, or null when the tree holds
     * none.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Long-presses the bubble and gives the message menu it pops up. */
    private View menuOf(TextView bubble) {
        // The long click pops the message menu; TestBackend.latestPopup gives the newest
        // PopupWindow, and the assertion makes sure that popup is the one now open.
        bubble.performLongClick();
        PopupWindow popup = TestBackend.latestPopup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private void pick(View menu, int item) {
        menu.findViewById(item).performClick();
        // 600 ms of simulated time lets the picked action finish, so the popup state, the list and
        // the store can be checked right after.
        TestBackend.pass(600);
    }

    /**
     * Reads the stored conversation, not the screen; the cast holds because every message these
     * tests create is a text message.
     */
    private static String lastText(String peerHxName) {
        EMMessage last = EMClient.getInstance().chatManager().getConversation(peerHxName).getLastMessage();
        return ((EMTextMessageBody) last.getBody()).getMessage();
    }

    @Test
    public void aSentTextShowsAndItsConversationJoinsTheMessagesList() {
        LoginEntity he = HomeChatSupport.named("13712340130", "何平");
        HomeChatSupport.login("13712340014");
        openChatWith(he, "何平");
        // The title comes from the name argument handed to startChatActivity.
        assertEquals("何平", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        send("下午三点见");
        assertNotNull(bubble("下午三点见"));
        // Sending clears the input, so an empty text proves the send went through the screen's own
        // button.
        assertEquals("", findInput(screen()).getText().toString());

        // A fresh Main is built to show that the conversation started in the chat window is listed
        // on the chat tab.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ChatHomeFragment chatTab = HomeChatSupport.openChatTab(main);
        RecyclerView list = HomeChatSupport.fragment(chatTab.getChildFragmentManager(), ChatMessageFragment.class)
                .getView().findViewById(R.id.recyclerView);
        // Exactly one row is expected, since this user has exchanged messages with a single peer.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TestBackend.pass(50);
        // Child 0 is the first laid-out row, which is the only conversation here.
        View row = list.getChildAt(0);
        assertEquals("何平", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("下午三点见", ((TextView) row.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void longPressCopiesDeletesAndRecallsOnlyOwnMessages() {
        LoginEntity lu = HomeChatSupport.named("13712340131", "陆遥");
        LoginEntity me = HomeChatSupport.login("13712340015");
        // The peer's message comes first, so the conversation holds one received and then two sent
        // messages.
        HomeChatSupport.receive(lu.getHx_name(), "方案发你了");
        openChatWith(lu, "陆遥");
        send("收到，马上看");
        send("晚点回复你");

        // Copy puts the text on the clipboard; a received message cannot be recalled.
        View menu = menuOf(bubble("方案发你了"));
        // For a received message the recall item tv_rep is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_rep).getVisibility());
        pick(menu, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("方案发你了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Picking an item dismisses the menu.
        assertFalse(TestBackend.latestPopup().isShowing());

        // Delete takes the message off this side only.
        menu = menuOf(bubble("收到，马上看"));
        pick(menu, R.id.tv_del);
        assertNull(bubble("收到，马上看"));
        // Of the three messages one was deleted, so 2 remain in the local store: the received one
        // and the later sent one.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(lu.getHx_name()).getAllMsgCount());

        // Recall takes one's own message back on both sides.
        menu = menuOf(bubble("晚点回复你"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_rep).getVisibility());
        pick(menu, R.id.tv_rep);
        assertNull(bubble("晚点回复你"));
        // After the recall the last stored message is the received one, so the recall also took
        // the message out of the local store.
        assertEquals("方案发你了", lastText(lu.getHx_name()));
        EMClient.getInstance().logout(false);
        // Logging in as the peer reads their copy: the message deleted only locally is still their
        // latest, while the recalled later one is gone.
        EMClient.getInstance().login(lu.getHx_name(), lu.getHx_pwd(), null);
        assertEquals("收到，马上看", lastText(me.getHx_name()));
        EMClient.getInstance().logout(false);
        // The test ends with IM logged in as its own user again.
        EMClient.getInstance().login(me.getHx_name(), me.getHx_pwd(), null);
    }

    @Test
    public void aMessageOlderThanTwoMinutesIsNotRecalled() {
        LoginEntity tang = HomeChatSupport.named("13712340132", "唐宁");
        HomeChatSupport.login("13712340016");
        EMMessage old = EMMessage.createTxtSendMessage("三分钟前说的", tang.getHx_name());
        // 3 * 60_000 ms puts the message 180,000 ms in the past, beyond the two-minute window the
        // test name refers to.
        old.setMsgTime(System.currentTimeMillis() - 3 * 60_000);
        // Sent before the chat opens, so the bubble is already listed when the window loads.
        EMClient.getInstance().chatManager().sendMessage(old);
        openChatWith(tang, "唐宁");

        pick(menuOf(bubble("三分钟前说的")), R.id.tv_rep);
        assertEquals("超过两分钟,不允许撤回", ShadowToast.getTextOfLatestToast());
        // The refused recall leaves the bubble in place.
        assertNotNull(bubble("三分钟前说的"));
    }

    @Test
    public void thePeersAvatarAndTheHomeButtonOpenTheProfile() {
        LoginEntity gu = HomeChatSupport.named("13712340133", "顾城");
        HomeChatSupport.login("13712340017");
        HomeChatSupport.receive(gu.getHx_name(), "有空聊聊");
        openChatWith(gu, "顾城");
        send("好啊");

        // Earlier recorded starts are cleared so the null check below sees only what a click on
        // one's own avatar launched.
        shadowOf(chat).clearNextStartedActivities();
        avatarBeside(bubble("好啊")).performClick();
        assertNull("one's own avatar opens nothing", shadowOf(chat).getNextStartedActivity());

        avatarBeside(bubble("有空聊聊")).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherPeopleHomeActivity1.class.getName(), profile.getComponent().getClassName());
        // The profile gets the peer's jpush id as user_id, the same id openChatWith passed into
        // the chat.
        assertEquals(gu.getJpush_id(), profile.getStringExtra("user_id"));
        // Time passes so the profile launch has settled before the home button is pressed.
        TestBackend.pass(600);

        // The title bar's home button opens the same profile as the peer's avatar.
        chat.findViewById(R.id.iv_home).performClick();
        profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherPeopleHomeActivity1.class.getName(), profile.getComponent().getClassName());
        assertEquals(gu.getJpush_id(), profile.getStringExtra("user_id"));
    }
}
