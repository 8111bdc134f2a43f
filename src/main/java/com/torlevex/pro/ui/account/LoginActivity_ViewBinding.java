/*
 * Binds LoginActivity's views. tv_login_deal and et_mobile become fields only, btn_login becomes a
 * field whose click calls login(), and iv_wx has no field and only forwards clicks to wxLogin().
 * unbind clears the fields and listeners and may run only once.
 */
package com.torlevex.pro.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View viewLogin;

  /**
   * Kept only so unbind can detach its listener, since iv_wx has no field on the activity.
   */
  private View viewWx;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_login_deal = Utils.findRequiredViewAsType(source, R.id.tv_login_deal, "field 'tv_login_deal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewLogin = view;
    // This is ButterKnife's listener; initPresenter later sets btn_login's own listener on the
    // same view, and a view keeps only the last one set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'wxLogin'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws rather than clearing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_deal = null;
    target.btn_login = null;
    target.et_mobile = null;

    // Listeners are detached so the views no longer reference the activity after it is gone.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewWx.setOnClickListener(null);
    viewWx = null;

    super.unbind();
  }
}
