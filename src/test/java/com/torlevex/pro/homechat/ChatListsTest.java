/*
 * Tests the chat tab's two lists against the test backend and the IM client. The messages list is
 * built from IM conversations and shows names, last messages, unread counts and swipe-to-delete.
 * The followed-users list has paging, search, refresh and an error view with retry. Users are
 * created, logged in and followed through HomeChatSupport before Main is built, so each list loads
 * them on first show. The paging test routes the app's requests through an HttpServer link whose
 * down flag makes them fail, and settle runs before each new search or refresh.
 */
package com.torlevex.pro.homechat;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.torlevex.pro.R;
import com.torlevex.pro.TestBackend;
import com.torlevex.pro.model.entity.CollectListEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.OtherPeopleHomeActivity1;
import com.torlevex.pro.ui.chat.collect.ChatCollectFragment;
import com.torlevex.pro.ui.chat.msg.ChatMessageFragment;
import com.torlevex.pro.ui.chat.msg.ChatMsgActivity;
import com.torlevex.pro.ui.fragment.main.ChatHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 3 and 4: the chat tab's messages list (IM conversations named through /user/getAllUserInfo)
 * and its followed-users list (/communication/followList).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListsTest {

    private Main main;

    /**
     * While true, requests through link fail. The paging test sets it to cause load errors, then
     * clears it so the retry succeeds.
     */
    private final AtomicBoolean down = new AtomicBoolean();
    private HttpServer link;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    /**
     * Stops the link if this test opened one, then calls TestBackend.start again.
     */
    @After
    public void stopLink() {
        if (link != null) {
            link.stop(0);
        }
        TestBackend.start();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The laid-out row whose name reads so. */
    private static View rowNamed(RecyclerView list, String name) {
        // Lays the list out for 50 ms before searching. Only attached children are searched, so a
        // row scrolled out of view is not found.
        TestBackend.pass(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = row.findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private RecyclerView messagesList() {
        ChatHomeFragment chat = HomeChatSupport.openChatTab(main);
        ChatMessageFragment messages = HomeChatSupport.fragment(chat.getChildFragmentManager(), ChatMessageFragment.class);
        return messages.getView().findViewById(R.id.recyclerView);
    }

    private ChatCollectFragment followedTab() {
        ChatHomeFragment chat = HomeChatSupport.openChatTab(main);
        ((View) HomeChatSupport.findText(chat.getView(), "已关注").getParent()).performClick();
        // The click went to the parent of the 已关注 label, the tab itself; after 50 ms the
        // followed-users fragment is looked up.
        TestBackend.pass(50);
        return HomeChatSupport.fragment(chat.getChildFragmentManager(), ChatCollectFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static List<CollectListEntity> followed(RecyclerView list) {
        // Reads the adapter's data, not the laid-out rows, so the count includes rows off screen.
        return ((BaseQuickAdapter<CollectListEntity, ?>) list.getAdapter()).getData();
    }

    /**
     * Waits until no page is loading at the list's end, as a user sees the list settle. The screen
     * keeps one request state for page and filter, so a load-more still on its way when the next
     * search or refresh starts would land as that request's answer.
     */
    private static void settle(RecyclerView list) {
        BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();
        TestBackend.waitFor(() -> !more.isLoading());
    }

    @Test
    public void theMessagesListShowsEachConversationAndATapOpensTheChat() {
        LoginEntity sun = HomeChatSupport.named("13712340110", "孙丽");
        LoginEntity zhao = HomeChatSupport.named("13712340111", "赵强");
        LoginEntity qian = HomeChatSupport.named("13712340112", "钱进");
        HomeChatSupport.login("13712340010");
        EMMessage sent = EMMessage.createTxtSendMessage("好的", zhao.getHx_name());
        // Backdated a minute, so the received message is newer and its conversation sorts first.
        sent.setMsgTime(System.currentTimeMillis() - 60_000);
        EMClient.getInstance().chatManager().sendMessage(sent);
        EMMessage received = HomeChatSupport.receive(sun.getHx_name(), "明天见");

        main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = messagesList();
        // Two conversations are expected, and the rows get 50 ms to lay out before they are read.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestBackend.pass(50);
        View first = list.getChildAt(0);
        assertEquals("孙丽", text(first, R.id.tv_name));
        assertEquals("明天见", text(first, R.id.tv_msg));
        // One unread for the received message. The conversation holding only the sent message
        // hides its count.
        assertEquals("1", text(first, R.id.tv_msg_count));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_msg_count).getVisibility());
        // The time text is compared with the IM library's own formatting of the message time.
        assertEquals(DateUtils.getTimestampString(new Date(received.getMsgTime())), text(first, R.id.tv_time));
        View second = list.getChildAt(1);
        assertEquals("赵强", text(second, R.id.tv_name));
        assertEquals("好的", text(second, R.id.tv_msg));
        assertEquals(View.GONE, second.findViewById(R.id.tv_msg_count).getVisibility());

        // started runs the click and returns the intent Main was asked to start.
        Intent chat = TestBackend.started(main, first::performClick);
        assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("孙丽", chat.getStringExtra("name"));
        assertEquals(sun.getHx_name(), chat.getStringExtra("userId"));
        assertEquals(sun.getJpush_id(), chat.getStringExtra("user_id"));

        // A message arriving while the list shows brings its conversation in at the top.
        HomeChatSupport.receive(qian.getHx_name(), "收到请回复");
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestBackend.pass(50);
        assertEquals("钱进", text(list.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void aConversationTheServerDoesNotKnowIsLeftOutAndMarkedRead() {
        HomeChatSupport.login("13712340018");
        // A conversation under an IM name no user has. The badge counts it before the list loads.
        HomeChatSupport.receive("hx_nobody", "广告消息");
        main = Robolectric.buildActivity(Main.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_unread_count);
        assertEquals("1", badge.getText().toString());

        RecyclerView list = messagesList();
        View empty = ((View) list.getParent()).findViewById(R.id.rl_error);
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(HomeChatSupport.shows(empty, "暂无消息"));
        assertEquals(0, list.getAdapter().getItemCount());
        // Leaving the unknown conversation out also marks it read, so its unread count is 0 and
        // the badge hides.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("hx_nobody").getUnreadMsgCount());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void swipingARowRevealsDeleteWhichRemovesTheConversation() {
        LoginEntity zhou = HomeChatSupport.named("13712340113", "周航");
        LoginEntity wu = HomeChatSupport.named("13712340114", "吴桐");
        HomeChatSupport.login("13712340011");
        HomeChatSupport.receive(zhou.getHx_name(), "在吗");
        HomeChatSupport.receive(wu.getHx_name(), "你好");
        main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = messagesList();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        View row = rowNamed(list, "吴桐");
        View delete = row.findViewById(R.id.tv_delete);
        assertEquals(0, row.getScrollX());
        float y = row.getTop() + row.getHeight() / 2f;
        // A horizontal drag from 80% to 20% of the list width, at the row's middle height.
        HomeChatSupport.drag(list, list.getWidth() * 0.8f, list.getWidth() * 0.2f, y);
        assertTrue(delete.getWidth() > 0);
        // The row scrolls by exactly the delete button's width, so the button is fully revealed.
        assertEquals("the delete button slid into view", delete.getWidth(), row.getScrollX());
        assertEquals("删除", ((TextView) delete).getText().toString());

        delete.performClick();
        TestBackend.pass(50);
        assertEquals(1, list.getAdapter().getItemCount());
        // Delete removes the IM conversation itself, not only its row.
        assertNull(EMClient.getInstance().chatManager().getConversation(wu.getHx_name()));
        rowNamed(list, "周航");
    }

    @Test
    public void followedUsersLoadMoreSearchAndRefresh() throws IOException {
        // The app's requests go through a link that can drop.
        link = TestBackend.link(down);
        LoginEntity duo = HomeChatSupport.named("13712340120", "钱多多");
        LoginEntity shao = HomeChatSupport.named("13712340121", "钱少少");
        LoginEntity zheng = HomeChatSupport.named("13712340122", "郑新");
        // 39 others, one user followed before them and one after, make 41 follows in pages of 20.
        // That gives pages of 20, 20 and 1, then an empty page 4. The format gives suffixes 00 to
        // 38.
        LoginEntity[] others = new LoginEntity[39];
        for (int i = 0; i < others.length; i++) {
            others[i] = TestBackend.loginAs(String.format("137123403%02d", i));
        }
        HomeChatSupport.login("13712340012");
        HomeChatSupport.follow(duo);
        for (LoginEntity other : others) {
            HomeChatSupport.follow(other);
        }
        HomeChatSupport.follow(shao);

        main = Robolectric.buildActivity(Main.class).setup().get();
        ChatCollectFragment collect = followedTab();
        RecyclerView list = collect.getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> followed(list).size() == 20);
        // Newest follow first: the user followed last heads page 1.
        assertEquals("钱少少", text(list.getChildAt(0), R.id.tv_name));

        // The end of the list loads page 2, then page 3 (at the third try, after two failures): the
        // first user followed; then an empty page 4 ends it. The error view covers the list, and
        // its retry asks for the failed page. Back at the top, page 2 does not bring page 3 along.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling back to the top right after reaching the end means page 2 lands while the list
        // is not at its end, and the count must settle at 40.
        list.scrollToPosition(0);
        TestBackend.waitFor(() -> followed(list).size() == 40);
        settle(list);
        // From here the link drops, so the next end-of-list load fails.
        down.set(true);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.pass(50);
        View error = collect.getView().findViewById(R.id.rl_error);
        TestBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
        settle(list);
        // The first retry, still down, fails again as the second failure; settle waits for it
        // before the link comes back.
        error.performClick();
        settle(list);
        down.set(false);
        // The third try with the link up brings page 3, the single first-followed user.
        error.performClick();
        TestBackend.waitFor(() -> followed(list).size() == 41);
        settle(list);
        list.scrollToPosition(40);
        rowNamed(list, "钱多多");
        // The empty page 4 ends paging with the no-more footer.
        assertTrue(HomeChatSupport.shows(list, "没有更多数据了"));

        EditText search = collect.getView().findViewById(R.id.et_search);
        search.setText("钱多");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> followed(list).size() == 1);
        settle(list);
        assertEquals("钱多多", text(rowNamed(list, "钱多多"), R.id.tv_name));
        // Clearing the box brings everyone back.
        search.setText("");
        // No search action is sent: clearing the text alone reloads page 1, 20 users.
        TestBackend.waitFor(() -> followed(list).size() == 20);
        settle(list);

        // Followed after the list loaded, so only a refresh brings this user in, at the top as the
        // newest follow.
        HomeChatSupport.follow(zheng);
        SmartRefreshLayout refresh = collect.getView().findViewById(R.id.normalView);
        refresh.autoRefresh();
        TestBackend.waitFor(() -> !followed(list).isEmpty() && "郑新".equals(followed(list).get(0).getName()));
        list.scrollToPosition(0);
        rowNamed(list, "郑新");
        // The list's translation must be back to 0 once the refresh has ended.
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() {
        LoginEntity he = HomeChatSupport.named("13712340124", "贺兰");
        HomeChatSupport.login("13712340019");
        HomeChatSupport.follow(he);
        main = Robolectric.buildActivity(Main.class).setup().get();
        ChatCollectFragment collect = followedTab();
        RecyclerView list = collect.getView().findViewById(R.id.recyclerView);
        View empty = collect.getView().findViewById(R.id.rl_error);
        TestBackend.waitFor(() -> followed(list).size() == 1);
        settle(list);
        assertEquals(View.GONE, empty.getVisibility());

        EditText search = collect.getView().findViewById(R.id.et_search);
        search.setText("不存在的人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match empties the data and shows the empty view with the no-data text.
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(HomeChatSupport.shows(empty, "暂无数据~"));
        assertTrue(followed(list).isEmpty());
    }

    @Test
    public void aFollowedUserOpensTheirProfileAndTheirChat() {
        LoginEntity feng = HomeChatSupport.named("13712340123", "冯雪");
        HomeChatSupport.login("13712340013");
        HomeChatSupport.follow(feng);
        main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = followedTab().getView().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> followed(list).size() == 1);
        settle(list);
        View row = rowNamed(list, "冯雪");

        Intent profile = TestBackend.started(main, row::performClick);
        assertEquals(OtherPeopleHomeActivity1.class.getName(), profile.getComponent().getClassName());
        assertEquals(feng.getJpush_id(), profile.getStringExtra("user_id"));

        // The row's btn_chat opens the chat with the user's name, IM name and id, while a tap on
        // the row itself opens the profile.
        Intent chat = TestBackend.started(main, () -> row.findViewById(R.id.btn_chat).performClick());
        assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("冯雪", chat.getStringExtra("name"));
        assertEquals(feng.getHx_name(), chat.getStringExtra("userId"));
        assertEquals(feng.getJpush_id(), chat.getStringExtra("user_id"));
    }
}
