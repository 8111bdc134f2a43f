/*
 * Connects a PopupSystemBackground to its content layout. The constructor fills the popup's view
 * fields by id and routes clicks on iv_system_bg, tv_ok and tv_share to download, setCard and
 * share, each through a debouncing listener. The three clickable views are kept here so that
 * unbind can strip their listeners after nulling every popup field. unbind must come after
 * construction and only once. tv_ok and tv_share are bound only as click sources and have no field
 * in the popup.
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

public class PopupSystemBackground_ViewBinding implements Unbinder {
  private PopupSystemBackground target;

  /**
   * Same view as target.iv_system_bg, kept here so its listener can be removed after that field is
   * nulled.
   */
  private View viewIvSystemBg;

  /**
   * The popup has no field for tv_ok or tv_share, so this reference and viewTvShare are the only
   * way unbind can reach those views.
   */
  private View viewTvOk;

  private View viewTvShare;

  public PopupSystemBackground_ViewBinding(PopupSystemBackground target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // Looked up once as a View so it serves both as the typed iv_system_bg field and as the
    // download click source.
    View view = Utils.findRequiredView(source, R.id.iv_system_bg, "field 'iv_system_bg' and method 'download'");
    target.iv_system_bg = Utils.castView(view, R.id.iv_system_bg, "field 'iv_system_bg'", ImageView.class);
    viewIvSystemBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // The local variable is reused here, but nothing is lost because the previous view was already
    // saved in viewIvSystemBg. The message names only the method, since no field is bound.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'setCard'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // All five lookups are required, so the filtered array always has length five with iv_score_1
    // at index 0.
    target.scores = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'scores'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'scores'", ImageView.class));
  }

  @Override
  public void unbind() {
    PopupSystemBackground target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_system_bg = null;
    target.tv_sign = null;
    target.iv_user_photo = null;
    target.tv_name = null;
    target.tv_position = null;
    target.tv_company = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.tv_score = null;
    target.iv_qrcode = null;
    target.scores = null;

    // Listeners are removed after the fields are nulled, using the references kept here, so none
    // of the three views keeps calling into the cleared popup.
    viewIvSystemBg.setOnClickListener(null);
    viewIvSystemBg = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
