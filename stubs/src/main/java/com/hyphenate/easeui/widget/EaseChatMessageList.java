// Stand-in for EaseUI (com.hyphenate.easeui.widget.EaseChatMessageList): the chat screen's message list, a
// ListView of the conversation's messages (time label, avatar, bubble; own messages on the right), built in
// code. Bubble and avatar clicks go to a MessageListItemClickListener.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View bubble);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    protected ListView listView;
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    private final MessageAdapter adapter = new MessageAdapter();
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        adapter.reload();
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Re-reads the conversation's messages and redraws the list. */
    public void refresh() {
        adapter.reload();
        adapter.notifyDataSetChanged();
    }

    /** Refreshes and scrolls to the newest message. */
    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public EMMessage getItem(int position) {
        return adapter.getItem(position);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static final class RowHolder {
        TextView time;
        ImageView avatar;
        TextView bubble;
        TextView failed;
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        void reload() {
            messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).direct() == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            boolean send = message.direct() == EMMessage.Direct.SEND;
            View row = convertView != null ? convertView : createRow(parent.getContext(), send);
            RowHolder holder = (RowHolder) row.getTag();

            boolean showTime = position == 0
                    || !DateUtils.isCloseEnough(message.getMsgTime(), getItem(position - 1).getMsgTime());
            holder.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            holder.time.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // Every message type is drawn as a text bubble holding its digest, where EaseUI draws
            // image, voice, video, location and file rows of their own; the custom row provider
            // passed to init is never used.
            holder.bubble.setText(EaseCommonUtils.getMessageDigest(message, getContext()));
            holder.failed.setVisibility(send && message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            EaseUserUtils.setUserAvatar(getContext(), message.getFrom(), holder.avatar);

            holder.bubble.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The listener's result is dropped: EaseUI opens images, plays voice and so on
                    // when it returns false, and this stub has no such default.
                    itemClickListener.onBubbleClick(message);
                }
            });
            holder.bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message, v);
                }
                return true;
            });
            holder.avatar.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
            holder.avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            });
            return row;
        }

        private View createRow(Context context, boolean send) {
            RowHolder holder = new RowHolder();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));

            holder.time = new TextView(context);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.time.setTextColor(Color.parseColor("#999999"));
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            timeParams.gravity = Gravity.CENTER_HORIZONTAL;
            timeParams.bottomMargin = dp(6);
            row.addView(holder.time, timeParams);

            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(send ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);
            row.addView(line, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder.avatar = new ImageView(context);
            holder.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));

            holder.bubble = new TextView(context);
            holder.bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.bubble.setTextColor(send ? Color.WHITE : Color.parseColor("#333333"));
            holder.bubble.setMaxWidth(dp(230));
            holder.bubble.setPadding(dp(12), dp(9), dp(12), dp(9));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(6));
            background.setColor(send ? Color.parseColor("#8CA5FF") : Color.WHITE);
            holder.bubble.setBackground(background);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bubbleParams.leftMargin = dp(8);
            bubbleParams.rightMargin = dp(8);

            holder.failed = new TextView(context);
            holder.failed.setText("!");
            holder.failed.setTextColor(Color.RED);
            holder.failed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            LinearLayout.LayoutParams failedParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            failedParams.gravity = Gravity.CENTER_VERTICAL;

            if (send) {
                line.addView(holder.failed, failedParams);
                line.addView(holder.bubble, bubbleParams);
                line.addView(holder.avatar, avatarParams);
            } else {
                line.addView(holder.avatar, avatarParams);
                line.addView(holder.bubble, bubbleParams);
                line.addView(holder.failed, failedParams);
            }
            row.setTag(holder);
            return row;
        }
    }
}
