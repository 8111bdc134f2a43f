/*
 * Callback shapes that list adapters and popups use to hand a user's choice back to their owner: a
 * single item, or the item with its adapter position, an edited text with its field, a comment
 * reply's ids, or the tapped rating view with its row.
 */
package com.torlevex.pro.wedget;

import android.view.View;

/**
 * Callback of adapters and popups that hand back one item (a row's data, a score, a position...).
 * The nested interfaces are the variants that also carry a position.
 */
public interface OnItemsClickListener {

    /**
     * The item arrives as a plain Object, so the receiver must cast it to whatever type the caller
     * passed.
     */
    void onItemsClick(Object item);

    /** A row action: the adapter position and the row's data (or an id). */
    interface ItemActionListener {
        void onItemAction(int position, Object item);
    }

    /** Text entered in an edit popup, with the field it belongs to. */
    interface OnItemEditListener {
        void onItemEdit(int position, String content);
    }

    /** Reply to a comment: the comment id, the row position and the child position. */
    interface CommentReplyListener {
        void onCommentReply(int commentId, int position, int childPosition);
    }

    /** A tap on a row's rating/collect icon. */
    interface OnRatingClickListener {
        void onRatingClick(View view, int position);
    }
}
