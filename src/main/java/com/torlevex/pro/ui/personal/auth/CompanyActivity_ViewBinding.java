/*
 * Wires CompanyActivity's four rows, rl_card, rl_wx, rl_job and rl_business_license, to card(),
 * wx(), job() and business() through debouncing listeners. No activity field is bound, so unbind()
 * only drops the target and detaches the four listeners.
 */
package com.torlevex.pro.ui.personal.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class CompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyActivity target;

  private View cardView;

  private View wxView;

  private View jobView;

  private View businessView;

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view throws here, so the layout must hold all four ids.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'card'");
    // The view is kept only so that its listener can be removed in unbind().
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.card();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'wx'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'job'");
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.job();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_license, "method 'business'");
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.business();
      }
    });
  }

  @Override
  public void unbind() {
    // With no activity fields to null, target is cleared in place, and a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the activity, so detaching them releases the activity from the views.
    cardView.setOnClickListener(null);
    cardView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    businessView.setOnClickListener(null);
    businessView = null;

    super.unbind();
  }
}
