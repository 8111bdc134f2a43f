/*
 * Shows a two-button confirmation popup from the popup_best layout: the OK button reports to the
 * registered OnItemsClickListener and the cancel button just dismisses.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopupBest extends BasePopupWindow {

    private Context context;
    private OnItemsClickListener itemsClickListener;

    public PopupBest(Context context) {
        super(context);
        this.context = context;
    }

    // content view of the popup
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_best);
    }

    // binds the views once the content view exists
    @Override
    public void onViewCreated(View v) {
        ButterKnife.bind(this, v);
    }

    /**
     * Passes null, as there is no item to report, and the popup stays open, so closing it after OK
     * is up to the listener. setOnItemsClickListener must be called first, since the listener is
     * used without a null check.
     */
    @OnClick(R.id.btn_ok)
    void ok() {
        if (ClickUtils.isValidClick(context)) {
            itemsClickListener.onItemsClick(null);
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        dismiss();
    }

    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

}
