/*
 * Attaches debounced click listeners for ll_wx_friend and ll_wx_circle that call
 * PopupShareUrl.share(view), and removes them on unbind. No fields are bound.
 */
package com.torlevex.pro.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupShareUrl_ViewBinding implements Unbinder {
  private PopupShareUrl target;

  private View llWxFriendView;

  private View llWxCircleView;

  public PopupShareUrl_ViewBinding(final PopupShareUrl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_wx_friend, "method 'share'");
    llWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so share() can switch on its id.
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
  }

  @Override
  public void unbind() {
    PopupShareUrl target = this.target;
    // The guard makes unbinding one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    llWxFriendView.setOnClickListener(null);
    llWxFriendView = null;
    llWxCircleView.setOnClickListener(null);
    llWxCircleView = null;
  }
}
