/*
 * Binds a PopupShareCard to its layout. It looks up twelve single views and five star views and
 * assigns them to the popup's fields. It also attaches debounced click listeners: rl_dismiss and
 * tv_dismiss call close(), and the three action rows call share(view). unbind() nulls every field
 * and detaches every listener.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlevex.pro.R;

public class PopupShareCard_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null.
   */
  private PopupShareCard target;

  /**
   * The five click views are stored only so unbind() can later remove their listeners.
   */
  private View rlDismissView;

  private View tvDismissView;

  private View llWxFriendView;

  private View llWxCircleView;

  private View llSaveView;

  public PopupShareCard_ViewBinding(final PopupShareCard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. So a layout
    // missing any of these views fails here at bind time, not later when the view is used.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_system_bg = Utils.findRequiredViewAsType(source, R.id.iv_system_bg, "field 'iv_system_bg'", ImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // iv_qrcode is looked up as a RoundedImageView to match the popup's field type.
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", RoundedImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // rl_dismiss and tv_dismiss both route to close(), so either one closes the popup.
    view = Utils.findRequiredView(source, R.id.rl_dismiss, "method 'close'");
    rlDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'close'");
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_friend, "method 'share'");
    llWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so share() can tell the three rows apart by id.
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_circle, "method 'share'");
    llWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'share'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    // The star array is built last. Each of the five lookups is required and throws rather than
    // return null, so the filtered array always holds five views in iv_score_1 to iv_score_5
    // order.
    target.imageViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_3, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_4, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_score_5, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    PopupShareCard target = this.target;
    // Nulling target first makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.iv_system_bg = null;
    target.tv_sign = null;
    target.iv_user_photo = null;
    target.tv_score = null;
    target.tv_name = null;
    target.tv_position = null;
    target.tv_company = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.iv_qrcode = null;
    target.tv_address = null;
    // After this the popup no longer holds its views; using a field afterwards throws a
    // NullPointerException.
    target.imageViews = null;

    // Each listener is removed before its view reference is dropped, so the view no longer refers
    // back to the popup.
    rlDismissView.setOnClickListener(null);
    rlDismissView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
    llWxFriendView.setOnClickListener(null);
    llWxFriendView = null;
    llWxCircleView.setOnClickListener(null);
    llWxCircleView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
  }
}
