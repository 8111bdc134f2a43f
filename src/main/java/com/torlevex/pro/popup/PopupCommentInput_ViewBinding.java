/*
 * Binds PopupCommentInput's et_input field and fails at once if the layout lacks an EditText with
 * that id; unbind nulls the field and throws if called twice. There are no click handlers to
 * detach.
 */
package com.torlevex.pro.popup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PopupCommentInput_ViewBinding implements Unbinder {
  private PopupCommentInput target;

  public PopupCommentInput_ViewBinding(PopupCommentInput target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  // releases the bound views
  @Override
  public void unbind() {
    PopupCommentInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
  }
}
