/*
 * Shows the chat message action menu and turns taps on its three items into action codes for the
 * registered ItemActionListener. The owner registers the listener first and may hide items with
 * setItemVisible. Each tap then passes ClickUtils.isValidClick before its code is reported with a
 * null payload. The menu does not dismiss itself after an action.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Chat message action menu. The action codes are 0 for copy, 1 for delete and 2 for recall.
 */
public class PopupChatMessage extends BasePopupWindow {
    
    /**
     * Kept only for ClickUtils.isValidClick.
     */
    private Context context;
    private OnItemsClickListener.ItemActionListener itemActionListener;

    @BindView(R.id.tv_rep)
    TextView tv_copy, tv_del, tv_rep;

    public PopupChatMessage(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_layout_chat_message);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.tv_copy)
    void copy() {
        if (ClickUtils.isValidClick(context)) {
            itemActionListener.onItemAction(0, null);
        }
    }

    @OnClick(R.id.tv_del)
    void del() {
        if (ClickUtils.isValidClick(context)) {
            itemActionListener.onItemAction(1, null);
        }
    }

    /**
     * Positions match the action codes, so setItemVisible(2, false) hides the recall item; any
     * other position is ignored. GONE removes the item from the layout instead of leaving a blank
     * gap, and the text views must already be bound.
     */
    public void setItemVisible(int position, boolean visible) {
        switch (position) {
            case 0:
                tv_copy.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1:
                tv_del.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 2:
                tv_rep.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @OnClick(R.id.tv_rep)
    void recall() {
        if (ClickUtils.isValidClick(context)) {
            itemActionListener.onItemAction(2, null);
        }
    }

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

}
