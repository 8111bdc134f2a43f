/*
 * Binds a PopupTip to its popup_tip content. The constructor sets tv_title and sends clicks on
 * tv_cancel and tv_ok to cancel and ok through debouncing listeners. unbind clears the field and
 * both listeners and may be called only once.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupTip_ViewBinding implements Unbinder {
  private PopupTip target;

  /**
   * The button views are held here because PopupTip has no fields for them, and unbind needs them
   * to remove the listeners.
   */
  private View viewTvCancel;

  private View viewTvOk;

  public PopupTip_ViewBinding(PopupTip target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    PopupTip target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
