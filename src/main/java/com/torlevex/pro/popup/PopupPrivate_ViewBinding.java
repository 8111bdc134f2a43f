/*
 * Connects a PopupPrivate to its inflated layout and later disconnects it. The constructor finds
 * tv_content and assigns it to the popup's field. It also finds the ok and cancel buttons,
 * attaches debouncing click listeners that call ok() and cancel(), and keeps both button views.
 * unbind() uses those kept views to detach the listeners.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupPrivate_ViewBinding implements Unbinder {
  private PopupPrivate target;

  private View btnOkView;

  private View btnCancelView;

  public PopupPrivate_ViewBinding(final PopupPrivate target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    PopupPrivate target = this.target;
    // Binding can be cleared only once: target is nulled before anything else, so a second
    // unbind() throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
