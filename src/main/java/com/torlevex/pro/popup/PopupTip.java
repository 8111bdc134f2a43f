/*
 * Shows a confirmation popup from the popup_tip layout with a settable title. ButterKnife binds
 * tv_title and the two buttons once the content view exists. tv_ok reports to the registered
 * OnItemsClickListener, and tv_cancel dismisses the popup. setTitle depends on onViewCreated
 * having run first.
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

public class PopupTip extends BasePopupWindow {
    private Context context;

    public PopupTip(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tip);
    }

    @BindView(R.id.tv_title)
    TextView tv_title;

    private OnItemsClickListener itemsClickListener;

    @Override
    public void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.tv_ok})
    void ok() {
        // ok passes null because there is no item to report, and it does not dismiss the popup
        // itself. The call runs only when ClickUtils.isValidClick(context) returns true.
        if (ClickUtils.isValidClick(context)) {
            itemsClickListener.onItemsClick(null);
        }
    }

    @OnClick({R.id.tv_cancel})
    void cancel() {
        dismiss();
    }

    /**
     * Call this only after onViewCreated has bound tv_title.
     */
    public void setTitle(String msg) {
        tv_title.setText(msg);
    }

    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }
}
