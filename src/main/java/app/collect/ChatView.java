/*
 * Chat list screen callback that receives the list of chat entries.
 */
package app.collect;

import com.torlevex.pro.model.entity.ChatListEntity;

import java.util.List;

import app.view.BaseView;

public interface ChatView extends BaseView {

    void showChats(List<ChatListEntity> chats);

}
