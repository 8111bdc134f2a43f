/*
 * Lets the user pick a photo source. A take tap reports 1 and a photo tap reports 2 to the
 * listener; cancel just dismisses. Take and photo first pass ClickUtils.isValidClick with the
 * stored context. Neither take nor photo dismisses the popup, so closing it after a choice is left
 * to the listener, which must be set before either tap.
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

/**
 * 照片选择框
 */
public class PopupSelImageModel extends BasePopupWindow {
  private Context context;
  private OnItemsClickListener itemsListener;

  public PopupSelImageModel(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void onViewCreated(View view) {
    ButterKnife.bind(this, view);
  }
  @OnClick(R.id.tv_cancel)
  void cancel() {
  dismiss();
  }
  @OnClick(R.id.tv_photo)
  void photo() {
    if (ClickUtils.isValidClick(context)) {
      itemsListener.onItemsClick(2);
    }
  }

  public void setOnItemsClickListener(OnItemsClickListener listener) {
    itemsListener = listener;
  }

  @OnClick(R.id.tv_take)
  void take() {
    if (ClickUtils.isValidClick(context)) {
      // Code 1 belongs to take and code 2 to photo; a listener switching on these values must keep
      // that pairing.
      itemsListener.onItemsClick(1);
    }
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_sel_image_model);
  }
}
