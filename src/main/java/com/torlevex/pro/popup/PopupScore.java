/*
 * Shows a star rating and a commit button, and reports the chosen score to a listener. The rating
 * listener attached in onViewCreated turns the star count into score. commit() forwards that score
 * only when it is non-zero and then dismisses. Show and dismiss are alpha fades. The listener must
 * be set before the first commit with a non-zero score, because commit() calls it without a null
 * check.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;
import com.torlevex.pro.wedget.StarRatingView;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupScore extends BasePopupWindow {
  @BindView(R.id.star_rating) StarRatingView star_rating;
  @BindView(R.id.tv_1) TextView tv_1;

  private OnItemsClickListener itemsListener;
  /**
   * Zero means nothing has been chosen yet. The rate listener is the only code that changes this
   * value.
   */
  private int score = 0;

  public PopupScore(Context context) {
    super(context);
  }

  @OnClick(R.id.btn_commit)
  void commit() {
    // With a score of zero the tap does nothing and the popup stays open.
    if (score != 0) {
      itemsListener.onItemsClick(score);
      dismiss();
    }
  }

  public void resetRate() {
    star_rating.setRate(0);
  }

  public void setOnItemsClickListener(OnItemsClickListener listener) {
    itemsListener = listener;
  }

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_score);
  }

  @Override
  protected Animation onCreateShowAnimation() {
    AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
    builder.withAlpha(AlphaConfig.IN);
    return builder.toShow();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
    builder.withAlpha(AlphaConfig.OUT);
    return builder.toDismiss();
  }

  @Override
  public void onViewCreated(View view) {
    ButterKnife.bind(this,view);
    // An odd count becomes (count + 1) / 2 and an even count becomes count / 2, so counts 1 and 2
    // both give 1, 3 and 4 both give 2, and 0 stays 0.
    star_rating.setOnRateChangeListener(count -> {
      if (count == 0) {
        score = 0;
      } else if (count % 2 != 0) {
        score = (count + 1) / 2;
      } else {
        score = count / 2;
      }
    });
  }

  public void setTv1Text(String name) {
    tv_1.setText(name);
  }
}
