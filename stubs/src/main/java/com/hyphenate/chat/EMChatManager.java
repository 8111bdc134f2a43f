// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMChatManager). Plays the IM server for one JVM run:
// each user's conversations are kept in memory; a sent message lands in the sender's conversation and a
// copy in the receiver's (unless the receiver has blacklisted the sender), and the receiver's listeners
// fire (on the main looper) when the receiver is the current user of this process.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** The server allows recalling a message within two minutes of sending it. */
    private static final long RECALL_LIMIT_MS = 2 * 60 * 1000;

    private final EMClient client;
    private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private synchronized Hashtable<String, EMConversation> store(String user) {
        Hashtable<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new Hashtable<>();
            stores.put(user, store);
        }
        return store;
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Hashtable<String, EMConversation> store = store(user);
        synchronized (store) {
            EMConversation conversation = store.get(id);
            if (conversation == null && create) {
                conversation = new EMConversation(id, type);
                store.put(id, conversation);
            }
            return conversation;
        }
    }

    /** The current user's conversations by id (a Hashtable: lock it to iterate). */
    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        return user == null ? new Hashtable<>() : store(user);
    }

    /** The current user's conversation with {@code id}, or null if there is none. */
    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null || id == null) {
            return null;
        }
        return conversationOf(user, id, type == null ? EMConversation.EMConversationType.Chat : type, createIfNotExists);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        // The deleteMessages flag is ignored, so the whole conversation leaves the store either
        // way; in the SDK the flag decides whether the conversation's stored messages are deleted
        // as well.
        String user = client.getCurrentUser();
        return user != null && store(user).remove(id) != null;
    }

    /** Everything is in memory already; kept because the app calls it after login. */
    public void loadAllConversations() {
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Sends {@code message} from its sender (the current user unless set otherwise). Status becomes SUCCESS,
     * or FAIL when there is no sender or the receiver has blacklisted the sender.
     */
    public void sendMessage(EMMessage message) {
        // Runs synchronously, so the status is final when the call returns; the SDK sends in the
        // background and reports the outcome through the message's status callback.
        String from = message.getFrom();
        String to = message.getTo();
        if (from == null || to == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        conversationOf(from, to, EMConversation.EMConversationType.Chat, true).appendMessage(message);
        if (client.contactManager().isBlocked(to, from)) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMMessage copy = message.receivedCopy();
        conversationOf(to, from, EMConversation.EMConversationType.Chat, true).appendMessage(copy);
        if (to.equals(client.getCurrentUser())) {
            List<EMMessage> received = Collections.singletonList(copy);
            EMClient.runOnMain(() -> {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(received);
                }
            });
        }
    }

    /** Takes back a message the current user sent, on both sides, within two minutes of sending. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        if (message == null || message.direct() != EMMessage.Direct.SEND || message.getFrom() == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "only a sent message can be recalled");
        }
        if (System.currentTimeMillis() - message.getMsgTime() > RECALL_LIMIT_MS) {
            throw new HyphenateException(EMError.MESSAGE_RECALL_TIME_LIMIT, "message recall time limit exceeded");
        }
        String from = message.getFrom();
        String to = message.getTo();
        EMConversation own = conversationOf(from, to, EMConversation.EMConversationType.Chat, false);
        if (own != null) {
            own.removeMessage(message.getMsgId());
        }
        EMConversation peer = conversationOf(to, from, EMConversation.EMConversationType.Chat, false);
        EMMessage copy = peer == null ? null : peer.getMessage(message.getMsgId(), false);
        if (copy != null) {
            peer.removeMessage(copy.getMsgId());
            if (to.equals(client.getCurrentUser())) {
                List<EMMessage> recalled = Collections.singletonList(copy);
                EMClient.runOnMain(() -> {
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageRecalled(recalled);
                    }
                });
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void clearListeners() {
        listeners.clear();
    }
}
