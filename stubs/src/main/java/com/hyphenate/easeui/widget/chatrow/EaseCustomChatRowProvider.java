// Stand-in for EaseUI (com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider): supplier of custom
// chat rows. The app returns none (null), so the chat list draws only its built-in text rows.
package com.hyphenate.easeui.widget.chatrow;

/**
 * Empty here; EaseUI's interface declares methods for custom row types and rows.
 */
public interface EaseCustomChatRowProvider {
}
