/*
 * Previews a card background filled with a user's details from a SystemBackgroundEntity, with a
 * generated QR code. The popup scales in and out from its centre. bindData stores the entity and
 * fills the bound views. Two separate listeners handle the actions: share passes rl_content to
 * itemsListener, and tv_ok passes the entity's id to okListener. Both taps must first pass
 * ClickUtils.isValidClick. Each listener must be set before its tap, since neither is checked for
 * null.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import app.util.ClickUtils;
import app.util.ImageLoader;
import app.util.RatingUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;

public class PopupSystemBackground extends BasePopupWindow {
  @BindView(R.id.iv_qrcode) ImageView iv_qrcode;
  @BindView(R.id.iv_system_bg) ImageView iv_system_bg;
  @BindView(R.id.iv_user_photo) ImageView iv_user_photo;
  @BindView(R.id.rl_content) RelativeLayout rl_content;
  /**
   * The star views are filled in iv_score_1 to iv_score_5 order by RatingUtils.setStars.
   */
  @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5}) ImageView[] scores;
  @BindView(R.id.tv_company) TextView tv_company;
  @BindView(R.id.tv_email) TextView tv_email;
  @BindView(R.id.tv_mobile) TextView tv_mobile;
  @BindView(R.id.tv_name) TextView tv_name;
  @BindView(R.id.tv_position) TextView tv_position;
  @BindView(R.id.tv_score) TextView tv_score;
  @BindView(R.id.tv_sign) TextView tv_sign;
  private Context context;
  private OnItemsClickListener itemsListener;
  /**
   * Set by bindData; setCard later reads its id.
   */
  private SystemBackgroundEntity entity;
  /**
   * Receives the entity id from tv_ok, while itemsListener receives the content view from
   * tv_share.
   */
  private OnItemsClickListener okListener;

  public PopupSystemBackground(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  protected Animation onCreateShowAnimation() {
    AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
    // Show and dismiss both scale about the centre, so the popup grows from and shrinks to its
    // midpoint.
    builder.withScale(razerdp.util.animation.ScaleConfig.CENTER);
    return builder.toShow();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
    builder.withScale(razerdp.util.animation.ScaleConfig.CENTER);
    return builder.toDismiss();
  }

  @Override
  public void onViewCreated(View view) {
    ButterKnife.bind(this, view);
  }

  /**
   * The entity is kept for setCard(), so this must run before tv_ok is tapped.
   */
  public void bindData(SystemBackgroundEntity data) {
    entity = data;
    // Images load with the stored context, not getContext().
    ImageLoader.loadImage(context, iv_user_photo, data.getHead_portrait());
    tv_name.setText(data.getName());
    tv_score.setText(data.getStar() + "");
    RatingUtils.setStars(data.getStar(), scores);
    tv_position.setText(data.getTitle_id());
    // Mobile and email always get their prefixed text here, even when empty.
    tv_mobile.setText("M  /  " + data.getMobile());
    tv_email.setText("E  /  " + data.getEmail());
    tv_sign.setText(data.getDescription());
    ImageLoader.loadRectImage(context, iv_system_bg, data.getUrl(), 1);
    tv_company.setText(data.getEnterprise_name());
    if (TextUtils.isEmpty(data.getEmail())) {
      // INVISIBLE rather than GONE keeps the email line's space, so the views below it stay where
      // they are.
      tv_email.setVisibility(View.INVISIBLE);
    } else {
      tv_email.setVisibility(View.VISIBLE);
    }
    // Same 400 x 400 code with the launcher logo. A failure is logged and clears the code; the
    // other fields stay bound.
    try {
      Bitmap qrCode =
        CodeUtils.createImage(data.getQrCode(), 400, 400, BitmapFactory.decodeResource(context.getResources(),
          R.mipmap.ic_launcher));
      iv_qrcode.setImageBitmap(qrCode);
    } catch (Exception e) {
      e.printStackTrace();
      iv_qrcode.setImageBitmap(null);
    }
  }

  public void setOnItemsClickListener(OnItemsClickListener listener) {
    itemsListener = listener;
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_system_background1);
  }

  @OnClick(R.id.iv_system_bg)
  void download() {
  }

  @OnClick(R.id.tv_share)
  void share() {
    if (ClickUtils.isValidClick(context)) {
      // The whole rl_content view is handed over so the listener can work with the rendered card.
      itemsListener.onItemsClick(rl_content);
    }
  }

  public void setOnItemsClickListenerOk(OnItemsClickListener okListener) {
    this.okListener = okListener;
  }

  @OnClick(R.id.tv_ok)
  void setCard() {
    if (ClickUtils.isValidClick(context)) {
      // Nothing is sent unless the tap passes the click check.
      okListener.onItemsClick(entity.getId());
    }
  }
}
