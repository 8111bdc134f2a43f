// Stand-in for EaseUI (com.hyphenate.easeui.ui.EaseChatFragment), in the customised form the app uses
// (public conversation/messageList, bubble long-click hands over the bubble View): the chat screen of one
// conversation, built in code — the message list above an input box with a send button that sends a text
// message through the chat manager. Arguments: EaseConstant.EXTRA_USER_ID (peer), EXTRA_CHAT_TYPE (default
// single chat). Bubble/avatar clicks go to the EaseChatFragmentHelper.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** Hooks of the chat screen for the hosting app. */
    public interface EaseChatFragmentHelper {
        /** Called before a message is sent, to add extension attributes. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** Return true when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message, View bubble);

        /**
         * Nothing in this stub calls this or onEnterToChatDetails, as it has no extend menu or
         * title bar, unlike EaseUI's fragment, which calls them from those.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    public EMConversation conversation;
    public EaseChatMessageList messageList;
    protected EditText editText;
    protected Button buttonSend;
    protected EaseChatFragmentHelper chatFragmentHelper;

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);

        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        inputBar.setPadding(pad, pad, pad, pad);
        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setMaxLines(4);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonSend = new Button(context);
        buttonSend.setText("发送");
        inputBar.addView(buttonSend, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        // EaseUI's fragment also loads older messages from the database into the conversation here
        // and on pull-to-refresh; this stub shows only what getAllMessages already holds.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View bubble) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message, bubble);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        buttonSend.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                editText.setText("");
                sendTextMessage(content);
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                buttonSend.performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        messageList.refresh();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // EaseUI's own sendMessage also sets the group or chat-room chat type on the message from
        // chatType; this stub sends the message as it was created.
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                if (conversation != null) {
                    conversation.markMessageAsRead(message.getMsgId());
                }
                messageList.refreshSelectLast();
            }
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        messageList.refresh();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                messageList.getResources().getDisplayMetrics());
    }
}
