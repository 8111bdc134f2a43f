/*
 * Binds BindMobileActivity's number field, submit button and title text to their layout views,
 * failing if any id is missing or of the wrong type. Clicks are wired by the activity itself, so
 * this binding sets no listeners.
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class BindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindMobileActivity activity;

  public BindMobileActivity_ViewBinding(BindMobileActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    activity.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BindMobileActivity activity = this.activity;
    // A null activity means unbind already ran, so a repeated call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.et_mobile = null;
    activity.btn_login = null;
    activity.tv_title = null;

    // The base binding is cleared after this class's three fields.
    super.unbind();
  }
}
