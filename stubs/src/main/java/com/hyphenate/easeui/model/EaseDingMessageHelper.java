// Stand-in for EaseUI (com.hyphenate.easeui.model.EaseDingMessageHelper): read receipts of "ding" messages.
// Those exist only in group chats, which this app has none of, so there is never a record to delete.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    /** Drops the read-receipt record of {@code message}; single-chat messages have none. */
    public void delete(EMMessage message) {
    }
}
