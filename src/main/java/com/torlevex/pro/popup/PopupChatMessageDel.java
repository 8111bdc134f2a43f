/*
 * Builds a popup with a null context, zero sizes and no content view; its constructor is
 * protected.
 */
package com.torlevex.pro.popup;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public class PopupChatMessageDel extends BasePopupWindow {

    protected PopupChatMessageDel() {
        super(null, 0, 0, 0);
    }

    @Override
    public View onCreateContentView() {
        return null;
    }
}
