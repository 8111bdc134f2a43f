/*
 * Binds CompanyPersonalActivity's name field and its industry, title and next views to the layout.
 * Clicks on the last three go to industry(), title() and next(). Those three views are also kept
 * here so that unbind can take off their listeners after the activity fields are cleared and
 * before the base binding is released.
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

public class CompanyPersonalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyPersonalActivity activity;

  private View industryView;

  private View titleView;

  private View nextView;

  public CompanyPersonalActivity_ViewBinding(final CompanyPersonalActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    activity.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    View view;
    // tv_industry is both an assigned field and a click target, so the view is found once, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tv_industry' and method 'industry'");
    activity.tv_industry = Utils.castView(view, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.industry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'title'");
    activity.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.title();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    activity.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    // Debounced, so rapid taps cannot start LabelHobbyActivity several times from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.next();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyPersonalActivity activity = this.activity;
    // A null activity means unbind already ran, so a repeated call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.et_company = null;
    activity.tv_industry = null;
    activity.tv_title = null;
    activity.btn_next = null;

    // Without this, the views would keep listeners that capture the activity and could call into
    // it after unbind.
    industryView.setOnClickListener(null);
    industryView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The base binding's own views are released last.
    super.unbind();
  }
}
