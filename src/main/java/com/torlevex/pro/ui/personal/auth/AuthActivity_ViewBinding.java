/*
 * Connects AuthActivity to its layout. The three rows are looked up, cast to RelativeLayout,
 * stored on the activity and given debouncing listeners that call company(), idCard() and
 * education(). The three status TextViews are stored as well. unbind() reverses all of this in one
 * pass and must not run twice.
 */
package com.torlevex.pro.ui.personal.auth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class AuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthActivity target;

  private View companyView;

  private View idCardView;

  private View educationView;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the exception that is thrown when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'company'");
    // castView fails if the view found under this id is not a RelativeLayout.
    target.rl_company = Utils.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    // Each clickable view is kept so that unbind() can detach its listener after the activity
    // fields are nulled.
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.company();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card, "field 'rl_id_card' and method 'idCard'");
    target.rl_id_card = Utils.castView(view, R.id.rl_id_card, "field 'rl_id_card'", RelativeLayout.class);
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.idCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "field 'rl_education' and method 'education'");
    target.rl_education = Utils.castView(view, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.education();
      }
    });
    target.tv_auth_company = Utils.findRequiredViewAsType(source, R.id.tv_auth_company, "field 'tv_auth_company'", TextView.class);
    target.tv_auth_id_card = Utils.findRequiredViewAsType(source, R.id.tv_auth_id_card, "field 'tv_auth_id_card'", TextView.class);
    target.tv_auth_edu = Utils.findRequiredViewAsType(source, R.id.tv_auth_edu, "field 'tv_auth_edu'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail with the exception above instead of
    // touching released views.
    this.target = null;

    target.rl_company = null;
    target.rl_id_card = null;
    target.rl_education = null;
    target.tv_auth_company = null;
    target.tv_auth_id_card = null;
    target.tv_auth_edu = null;

    // The listeners capture the activity, so they are removed as well as the views being dropped.
    companyView.setOnClickListener(null);
    companyView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;
    educationView.setOnClickListener(null);
    educationView = null;

    super.unbind();
  }
}
