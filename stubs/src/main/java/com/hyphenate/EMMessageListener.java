// Stand-in for the Easemob IM SDK (com.hyphenate): message events of the logged-in user, called on the main thread.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Lacks the SDK's other callbacks, such as onCmdMessageReceived.
 */
public interface EMMessageListener {
    default void onMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }
}
