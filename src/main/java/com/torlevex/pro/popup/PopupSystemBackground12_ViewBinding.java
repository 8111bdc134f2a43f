/*
 * Connects a PopupSystemBackground12 to the views of its content layout. The constructor looks up
 * each required view by id, stores it in the popup's fields and sends clicks on iv_bg to the
 * popup's download method. unbind later clears those fields and that listener. It may run only
 * once, because it nulls target and a second call throws IllegalStateException.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupSystemBackground12_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private PopupSystemBackground12 target;

  /**
   * Kept so unbind can still reach iv_bg and detach its click listener after the popup's own field
   * has been nulled.
   */
  private View viewIvBg;

  public PopupSystemBackground12_ViewBinding(PopupSystemBackground12 target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    // iv_bg is fetched as a plain View first because the same view serves both as the typed field
    // and as the click source, and the message names both uses.
    View view = Utils.findRequiredView(source, R.id.iv_bg, "field 'iv_bg' and method 'download'");
    target.iv_bg = Utils.castView(view, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    viewIvBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // Each lookup is required and throws on a missing id, so the filter drops nothing and scores
    // always holds the five star views in order, with iv_score_1 at index 0.
    target.scores = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'scores'", ImageView.class));
  }

  @Override
  public void unbind() {
    PopupSystemBackground12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_user_photo = null;
    target.tv_name = null;
    target.tv_score = null;
    target.tv_enterprise_name = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.tv_sign = null;
    target.iv_bg = null;
    target.scores = null;

    // Removing the listener drops its reference to target, so the view no longer calls download on
    // the cleared popup.
    viewIvBg.setOnClickListener(null);
    viewIvBg = null;
  }
}
