/*
 * Binds the chat list. Each row takes its name, photo and company title from the entity. It then
 * reads the messaging conversation found by the entity's getHxName for the last message preview,
 * its time and the unread count. A delete button passes the position and the entity to a listener.
 */
package com.torlevex.pro.adapter.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.DateUtils;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.ChatListEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;

import java.util.Date;
import java.util.List;

public class ChatHomeAdapter extends BaseQuickAdapter<ChatListEntity, BaseViewHolder> {
    private OnItemsClickListener.ItemActionListener deleteListener;

    public ChatHomeAdapter(List<ChatListEntity> data) {
        super(R.layout.item_chat_home, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListEntity item) {
        ImageLoader.loadImage(getContext(), helper.findView(R.id.iv_user_photo), item.getHead_portrait());
        helper.setText(R.id.tv_name, item.getName());
        // The preview text is the library's digest of the conversation's last message, and the
        // time below comes from that same message.
        helper.setText(R.id.tv_msg, EaseCommonUtils.getMessageDigest(EMClient.getInstance().chatManager().getConversation(item.getHxName()).getLastMessage(), getContext()));
        helper.setText(R.id.tv_desc, item.getEnterprise_title());
        int msgCount = EMClient.getInstance().chatManager().getConversation(item.getHxName()).getUnreadMsgCount();
        helper.setText(R.id.tv_msg_count, msgCount + "");
        // With zero unread the badge is hidden, so a row never shows a count of 0.
        helper.findView(R.id.tv_msg_count).setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        long timeStamp = EMClient.getInstance().chatManager().getConversation(item.getHxName()).getLastMessage().getMsgTime();
        helper.setText(R.id.tv_time, DateUtils.getTimestampString(new Date(timeStamp)));
        // Deletion itself is up to the listener, which gets the position at tap time and the bound
        // entity.
        helper.findView(R.id.tv_delete).setOnClickListener(v -> deleteListener.onItemAction(helper.getAdapterPosition(), item));

    }

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
