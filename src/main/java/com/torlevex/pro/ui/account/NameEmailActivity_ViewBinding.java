/*
 * Wires NameEmailActivity's three bound fields and its next() click handler to views in the given
 * layout, and undoes that wiring in unbind().
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class NameEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NameEmailActivity target;

  private View viewBtnNext;

  public NameEmailActivity_ViewBinding(final NameEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws with the quoted field description when the id is absent from the
    // layout, so a layout missing a view fails here at bind time.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // btn_next is both a field and a click target. The view is fetched once, cast for the field,
    // and kept in viewBtnNext so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    NameEmailActivity target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_email = null;
    target.btn_next = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    super.unbind();
  }
}
