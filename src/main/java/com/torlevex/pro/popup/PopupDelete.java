/*
 * Shows a delete confirmation that slides up from the bottom, reports the delete button to the
 * registered OnItemsClickListener and closes on cancel. Delete passes null through
 * ClickUtils.isValidClick and leaves dismissing to the listener.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopupDelete extends BasePopupWindow {

    private Context context;
    private OnItemsClickListener itemsClickListener;

    public PopupDelete(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_delete_comment);
    }

    @Override
    public void onViewCreated(View v) {
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.btn_del)
    void del() {
        if (ClickUtils.isValidClick(context)) {
            itemsClickListener.onItemsClick(null);
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        dismiss();
    }

    /**
     * Fractions are RELATIVE_TO_SELF, so 1.f means one full popup height. yFrom 1 to yTo 0 moves
     * the popup from one height below its place up into it, and the reverse moves it out. Each run
     * takes 500 ms and slows toward the end through DecelerateInterpolator, and x stays at 0.
     */
    private Animation createAnimation(float xFrom, float xTo, float yFrom, float yTo) {

        Animation mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, xFrom, Animation.RELATIVE_TO_SELF,
                xTo, Animation.RELATIVE_TO_SELF, yFrom, Animation.RELATIVE_TO_SELF, yTo);

        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new DecelerateInterpolator());

        return mAnimation;
    }

    // dismiss animation: slides down
    @Override
    protected Animation onCreateDismissAnimation() {
        return createAnimation(0.f, 0.f, 0.f, 1.f);
    }

    // show animation: slides up
    @Override
    protected Animation onCreateShowAnimation() {
        return createAnimation(0.f, 0.f, 1.f, 0.f);
    }

    /**
     * Must be set before the delete button is tapped, as del calls the listener without a null
     * check.
     */
    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

}
