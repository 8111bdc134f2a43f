/*
 * Connects PopupBest's two buttons to its cancel and ok methods through debouncing click
 * listeners, and keeps each button so unbind can detach its listener again. unbind works once; a
 * second call finds target cleared and throws.
 */
package com.torlevex.pro.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupBest_ViewBinding implements Unbinder {
  private PopupBest target;

  private View cancelView;

  private View okView;

  public PopupBest_ViewBinding(PopupBest target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no btn_cancel, and this text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  // releases the bound target and click listeners
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
