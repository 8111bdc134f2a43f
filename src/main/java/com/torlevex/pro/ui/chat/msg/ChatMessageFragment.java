/*
 * Shows the chat conversation list. It reads the chat SDK's local conversations, sorts them newest
 * first, sends their ids to the presenter, and renders the ChatListEntity list handed to
 * showChats. onResume calls requestChatList directly, while refresh goes through messageHandler so
 * repeated calls collapse into one pending request. After each list arrives, local conversations
 * the list does not name are marked read and the activity's unread badge is updated. Row taps open
 * ChatMsgActivity, and a swipe delete removes the SDK conversation and the row.
 */
package com.torlevex.pro.ui.chat.msg;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.chat.ChatHomeAdapter;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.ChatListEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.wedget.SlideRecyclerView;

import app.collect.ChatView;
import app.fragment.BasePresenterFragment;
import app.inject.fragment.ChatMessageFragmentComponent;
import app.frame.core.presenter.chat.ChatMessageFragmentModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 描述：环信消息列表
 **/
public class ChatMessageFragment extends BasePresenterFragment<ChatMessageFragmentModule> implements ChatView {
    /**
     * Filled by PresenterInjector during the component injection in initData; createPresenter
     * hands back this same object.
     */
    ChatMessageFragmentModule presenter;
    @BindView(R.id.recyclerView)
    SlideRecyclerView mRecyclerView;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    private BodyParams bodyParams;

    ChatHomeAdapter adapter;
    /**
     * Message what 2 means reload the list; refresh only enqueues it when none is pending, so a
     * burst of refresh calls runs requestChatList once.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    requestChatList();
                    break;
            }
        }
    };

    /**
     * Builds the request from conversation ids in the order loadConversationList returns them,
     * newest last message first, so conversations without messages are never requested.
     */
    private void requestChatList() {
        List<String> list = new ArrayList<>();
        List<EMConversation> conversationList = loadConversationList();
        for (EMConversation conversation : conversationList) {
            Log.e("环信用户id", conversation.conversationId() + "");
            list.add(conversation.conversationId());
        }
        // A fresh BodyParams is built per request, and its hx_name field carries the id list to
        // presenter.getChatList.
        bodyParams = new BodyParams();
        bodyParams.hx_name = list;
        presenter.getChatList(bodyParams);
    }

    /**
     * Returns the injected field, which stays null until initData has run the component injection.
     */
    @Override
    protected ChatMessageFragmentModule createPresenter() {
        return presenter;
    }


    @Override
    protected void initData() {
        ChatMessageFragmentComponent.Builder builder = ChatMessageFragmentComponent
                .builder();
        builder.setComponent(App.getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with null data; showChats later supplies the rows through
        // setNewInstance.
        adapter = new ChatHomeAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // The click position indexes adapter.getData(), so the row's name, hx name, avatar and
        // user id all come from the same entity.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                ChatMsgActivity.startChatActivity(getActivity(),
                        adapter.getData().get(position).getName(),
                        adapter.getData().get(position).getHxName(),
                        adapter.getData().get(position).getHead_portrait(),
                        adapter.getData().get(position).getUser_id()));
        //侧滑删除监听
        adapter.setOnItemPositionObjectListener((position, obj) -> {
            // The listener passes the row's entity; its hx name is the conversation id, deleted
            // through the SDK before the row at that position is removed.
            ChatListEntity entity = (ChatListEntity) obj;
            EMClient.getInstance().chatManager().deleteConversation(entity.getHxName(), true);
            adapter.removeAt(position);
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * An empty list shows rl_error instead of an empty recycler, and any other size hides it. The
     * adapter's data is replaced, not appended to.
     */
    @Override
    public void showChats(List<ChatListEntity> beans) {
        Log.e("环信用户数据", beans.size() + "----");
        if (beans.size() == 0) {
            rl_error.setVisibility(View.VISIBLE);
        } else {
            rl_error.setVisibility(View.GONE);
        }
        adapter.setNewInstance(beans);
        //消除后台已被自己删除的消息
        List<EMConversation> conversationList = loadConversationList();

        // Each local conversation whose id equals some entity's hx name is dropped, leaving the
        // local conversations the list did not include. Example: local a, b, c with entities for a
        // and c leaves only b.
        for (int i = 0; i < conversationList.size(); i++) {
            for (int j = 0; j < beans.size(); j++) {
                if (conversationList.get(i).conversationId().equals(beans.get(j).getHxName())) {
                    conversationList.remove(i);
                    // the next conversation has moved to index i
                    i--;
                    break;
                }
            }
        }

        // Each remaining conversation is marked read and the badge recalculated; a failure, such
        // as the host not being Main, is logged and the loop goes on.
        for (int i = 0; i < conversationList.size(); i++) {
            try {
                conversationList.get(i).markAllMessagesAsRead();
                ((Main) getActivity()).updateUnreadCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Snapshot of the SDK conversations holding at least one message, as a new list sorted by
     * last-message time, newest first.
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The map's lock is held while iterating, so code that changes the map under the same lock
        // can't alter it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Empty conversations are skipped because they have no last message to take a time
                // from.
                if (conversation.getAllMessages().size() != 0) {
                    // The time is captured once in the pair, so the sort key can't change while
                    // sorting.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is logged and the list keeps the map's iteration order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Descending order: with times 100 and 200, right greater than left returns 1, putting 200
        // first. Equal times compare as 0, so Collections.sort keeps their relative order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> left, final Pair<Long, EMConversation> right) {

                if (left.first.equals(right.first)) {
                    return 0;
                } else if (right.first.longValue() > left.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    /**
     * The badge is updated first, then the list is reloaded each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Main) getActivity()).updateUnreadCount();
        requestChatList();
    }

    /**
     * Queues a reload through messageHandler unless one is already waiting.
     */
    public void refresh() {
        if (!messageHandler.hasMessages(2)) {
            messageHandler.sendEmptyMessage(2);
        }
    }
}
