/*
 * Binds PopupModifyInfo's et_content and tv_title fields and forwards debounced taps on tv_cancel
 * and tv_commit to cancel and commit. The two clickable views are kept here only so unbind can
 * remove their listeners. unbind also nulls the popup's two fields and throws if called a second
 * time.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupModifyInfo_ViewBinding implements Unbinder {
  private PopupModifyInfo target;

  private View cancelView;

  private View commitView;

  public PopupModifyInfo_ViewBinding(PopupModifyInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if either view is missing or has another type, so a layout
    // mismatch fails when the popup is built.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  // releases the bound views and click listeners
  @Override
  public void unbind() {
    PopupModifyInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_title = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
