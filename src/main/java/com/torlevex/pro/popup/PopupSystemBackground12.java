/*
 * A card preview popup whose background tap hands rl_content to a listener. onViewCreated only
 * binds the views; this class writes no text or images to them. The only constructor is protected
 * and passes a null context and three zeros to BasePopupWindow.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import razerdp.basepopup.BasePopupWindow;

public class PopupSystemBackground12 extends BasePopupWindow {
  @BindView(R.id.iv_bg) ImageView iv_bg;
  @BindView(R.id.iv_user_photo) ImageView iv_user_photo;
  @BindView(R.id.rl_content) RelativeLayout rl_content;
  /**
   * Stars come from iv_score_1 to iv_score_5, in that order.
   */
  @BindViews({
      R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5}) ImageView[] scores;
  @BindView(R.id.tv_email) TextView tv_email;
  @BindView(R.id.tv_enterprise_name) TextView tv_enterprise_name;
  @BindView(R.id.tv_mobile) TextView tv_mobile;
  @BindView(R.id.tv_name) TextView tv_name;
  @BindView(R.id.tv_score) TextView tv_score;
  /**
   * The field named tv_sign is bound to the view id tv_sign.
   */
  @BindView(R.id.tv_sign) TextView tv_sign;
  /**
   * It must be set before iv_bg is tapped. download() calls it without a null check and without a
   * ClickUtils filter.
   */
  private OnItemsClickListener itemsListener;

  @Override
  public void onViewCreated(View view) {
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.iv_bg)
  void download() {
    itemsListener.onItemsClick(rl_content);
  }

  public void setOnItemsClickListener(OnItemsClickListener listener) {
    itemsListener = listener;
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_system_background);
  }

  /**
   * Being protected, this constructor can be used only by subclasses and classes in this package.
   */
  protected PopupSystemBackground12() {
    super(null, 0, 0, 0);
  }
}
