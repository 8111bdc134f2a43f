/*
 * Offers two share targets in a popup that slides up on show and down on dismiss, one popup height
 * in 500 ms. A tap on either row must pass ClickUtils.isValidClick. It then reports code 0 for
 * wx_friend or 1 for wx_circle to the listener, passing no view. The listener must be set before
 * the first valid tap.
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

public class PopupShareUrl extends BasePopupWindow {
  private Context context;
  private OnItemsClickListener.ItemActionListener itemsListener;

  public PopupShareUrl(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * The offsets are fractions of the popup's own size, because every axis uses RELATIVE_TO_SELF.
   */
  private Animation createAnimation(float fromX, float toX, float fromY, float toY) {
    Animation animation =
      new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    animation.setDuration(500);
    animation.setInterpolator(new DecelerateInterpolator());
    return animation;
  }

  @Override
  protected Animation onCreateShowAnimation() {
    // Y moves from 1 to 0, so the popup rises from one full height below its resting place.
    return createAnimation(0f, 0f, 1f, 0f);
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    return createAnimation(0f, 0f, 0f, 1f);
  }

  @Override
  public void onViewCreated(View view) {
    ButterKnife.bind(this, view);
  }

  public void setOnItemsClickListener(OnItemsClickListener.ItemActionListener listener) {
    itemsListener = listener;
  }

  @OnClick({ R.id.ll_wx_friend, R.id.ll_wx_circle })
  void share(View view) {
    if (ClickUtils.isValidClick(context)) {
      switch (view.getId()) {
        case R.id.ll_wx_friend:
          // The second argument is always null here, so a listener must not depend on it.
          itemsListener.onItemAction(0, null);
          break;
        case R.id.ll_wx_circle:
          itemsListener.onItemAction(1, null);
          break;
      }
    }
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_share_url);
  }
}
