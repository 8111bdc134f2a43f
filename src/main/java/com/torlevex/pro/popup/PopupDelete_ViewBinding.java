/*
 * Wires PopupDelete's btn_cancel and btn_del to its cancel and del methods through debouncing
 * click listeners, which drop rapid repeated taps. Both views are kept so unbind can detach their
 * listeners. unbind runs once; a second call throws because target is already null.
 */
package com.torlevex.pro.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupDelete_ViewBinding implements Unbinder {
  private PopupDelete target;

  private View cancelView;

  private View delView;

  public PopupDelete_ViewBinding(PopupDelete target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // findRequiredView throws if btn_del is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'del'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del();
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
    delView.setOnClickListener(null);
    delView = null;
  }
}
