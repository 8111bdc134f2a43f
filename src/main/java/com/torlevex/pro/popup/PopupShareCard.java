/*
 * Shows a business card built from a ShareCardEntity, including a generated QR code, and hands the
 * card view to a listener so it can be shared or saved. bindEntity fills the views that
 * onViewCreated bound, so the popup must be created first. Its fromSaved flag decides whether the
 * mobile and email lines appear. The card slides up from below on show and back down on dismiss.
 * Only rl_dismiss or tv_dismiss close it, because touches on rl_content are consumed. The three
 * action rows report codes 0, 1 or 2 together with rl_content.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import app.util.ImageLoader;
import app.util.RatingUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopupShareCard extends BasePopupWindow {
  @BindViews({R.id.iv_score_1, R.id.iv_score_2, R.id.iv_score_3, R.id.iv_score_4, R.id.iv_score_5})
  ImageView[] imageViews;
  @BindView(R.id.iv_qrcode)
  RoundedImageView iv_qrcode;
  @BindView(R.id.iv_system_bg)
  ImageView iv_system_bg;
  @BindView(R.id.iv_user_photo)
  ImageView iv_user_photo;
  @BindView(R.id.rl_content)
  RelativeLayout rl_content;
  @BindView(R.id.tv_address)
  TextView tv_address;
  @BindView(R.id.tv_company)
  TextView tv_company;
  @BindView(R.id.tv_email)
  TextView tv_email;
  @BindView(R.id.tv_mobile)
  TextView tv_mobile;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_position)
  TextView tv_position;
  @BindView(R.id.tv_score)
  TextView tv_score;
  @BindView(R.id.tv_sign)
  TextView tv_sign;
  /**
   * Kept for reading the launcher icon resource when the QR code is built.
   */
  private Context context;
  /**
   * Receives an action code and the rl_content view. It must be set before any share row is
   * tapped, because share() calls it without a null check.
   */
  private OnItemsClickListener.ItemActionListener itemsListener;

  public PopupShareCard(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * The offsets are fractions of the popup's own size, since every axis uses RELATIVE_TO_SELF.
   * Each animation runs 500 ms and slows toward its end.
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
    // A Y move from 1 to 0 starts one full height below the resting place and slides up into view.
    return createAnimation(0f, 0f, 1f, 0f);
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    // A Y move from 0 to 1 slides the popup down by its own height as it closes.
    return createAnimation(0f, 0f, 0f, 1f);
  }

  @Override
  public void onViewCreated(View view) {
    ButterKnife.bind(this, view);
    // Consume touches so taps on the card do not reach the dismiss area behind it.
    rl_content.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  @OnClick({R.id.rl_dismiss, R.id.tv_dismiss})
  void close() {
    dismiss();
  }

  /**
   * Call this only after the content view has been bound; otherwise the view fields are still
   * null.
   */
  public void bindEntity(ShareCardEntity entity, boolean fromSaved) {
    ImageLoader.loadRectImage(getContext(), iv_system_bg, entity.getCard_background(), 2);
    tv_sign.setText(entity.getMotto());
    ImageLoader.loadImage(getContext(), iv_user_photo, entity.getHead_portrait());
    // Concatenating with an empty string turns the star value into text, so a value of 4 shows as
    // "4".
    tv_score.setText(entity.getStar() + "");
    RatingUtils.setStars(entity.getStar(), imageViews);
    tv_name.setText(entity.getName());
    tv_position.setText(entity.getTitle_id());
    tv_company.setText(entity.getEnterprise_name());
    // Mobile and email appear only when fromSaved is true, and email is also hidden when it is
    // empty. When fromSaved is false both are hidden, whatever the entity holds.
    if (fromSaved){
      tv_mobile.setVisibility(View.VISIBLE);
      tv_mobile.setText("M  /  "+entity.getMobile());
      if (TextUtils.isEmpty(entity.getEmail())){
        tv_email.setVisibility(View.GONE);
      } else {
        tv_email.setVisibility(View.VISIBLE);
        tv_email.setText("E  /  " + entity.getEmail());
      }
    } else {
      tv_mobile.setVisibility(View.GONE);
      tv_email.setVisibility(View.GONE);
    }
    // The address does not depend on fromSaved; it is hidden only when empty.
    if (TextUtils.isEmpty(entity.getAddress())) {
      tv_address.setVisibility(View.GONE);
    } else {
      tv_address.setVisibility(View.VISIBLE);
      tv_address.setText("A  /  "+entity.getAddress());
    }
    // The code is 400 by 400 with the launcher icon as its logo. On failure only the stack trace
    // is printed and iv_qrcode keeps whatever image it already had.
    try {
      Bitmap qrCode =
        CodeUtils.createImage(entity.getQrCode(), 400, 400, BitmapFactory.decodeResource(context.getResources(),
          R.mipmap.ic_launcher));
      iv_qrcode.setImageBitmap(qrCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setOnItemsClickListener(OnItemsClickListener.ItemActionListener listener) {
    itemsListener = listener;
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_share_card);
  }

  /**
   * wx_friend sends 0, wx_circle sends 1 and save sends 2, each together with rl_content. No
   * ClickUtils check runs here.
   */
  @OnClick({R.id.ll_wx_friend, R.id.ll_wx_circle, R.id.ll_save})
  void share(View view) {
    switch (view.getId()) {
      case R.id.ll_wx_circle:
        itemsListener.onItemAction(1, rl_content);
        break;
      case R.id.ll_wx_friend:
        itemsListener.onItemAction(0, rl_content);
        break;
      case R.id.ll_save:
        itemsListener.onItemAction(2, rl_content);
        break;
    }
  }
}
