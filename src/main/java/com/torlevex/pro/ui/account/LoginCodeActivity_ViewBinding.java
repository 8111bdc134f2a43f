/*
 * Binds LoginCodeActivity's views. The verification input, the seconds text and the mobile text
 * become plain fields, and tv_code also routes its clicks to getCode(). unbind nulls the fields,
 * detaches the one listener and may run only once.
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class LoginCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginCodeActivity target;

  /**
   * tv_code is the only view given a click listener, so it is the only one unbind must detach.
   */
  private View viewCode;

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEditText, "field 'mVerificationCodeEditText'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    viewCode = view;
    // Debounced so a quick double tap on the resend text requests one code, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.tv_code_s = Utils.findRequiredViewAsType(source, R.id.tv_code_s, "field 'tv_code_s'", TextView.class);
    target.tv_login_mobile = Utils.findRequiredViewAsType(source, R.id.tv_login_mobile, "field 'tv_login_mobile'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeEditText = null;
    target.tv_code = null;
    target.tv_code_s = null;
    target.tv_login_mobile = null;

    // Detaching the listener drops the view's reference back to the activity.
    viewCode.setOnClickListener(null);
    viewCode = null;

    super.unbind();
  }
}
