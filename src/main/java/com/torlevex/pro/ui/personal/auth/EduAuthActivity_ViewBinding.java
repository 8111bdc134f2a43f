/*
 * Connects EduAuthActivity to its layout. tv_school and rl_school both call school(), rl_diploma
 * calls diploma() and rl_education calls education(), each through a debouncing listener.
 * tv_school, tv_edu, tv_img and rl_diploma are also stored on the activity. unbind() nulls those
 * four fields, detaches all four listeners and may run only once.
 */
package com.torlevex.pro.ui.personal.auth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class EduAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EduAuthActivity target;

  /**
   * Kept apart from schoolView because tv_school and rl_school each carry their own listener for
   * school(), and both listeners must be detached.
   */
  private View schoolTextView;

  private View diplomaView;

  private View schoolView;

  private View educationView;

  public EduAuthActivity_ViewBinding(final EduAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tv_school' and method 'school'");
    // tv_school is both a bound field and a click target, so it is found once and then cast to
    // TextView.
    target.tv_school = Utils.castView(view, R.id.tv_school, "field 'tv_school'", TextView.class);
    schoolTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.school();
      }
    });
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_diploma, "field 'rl_diploma' and method 'diploma'");
    target.rl_diploma = Utils.castView(view, R.id.rl_diploma, "field 'rl_diploma'", RelativeLayout.class);
    diplomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.diploma();
      }
    });
    // rl_school has no field and is looked up only to take the click.
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'school'");
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.school();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'education'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.education();
      }
    });
  }

  @Override
  public void unbind() {
    EduAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind() into the exception above.
    this.target = null;

    target.tv_school = null;
    target.tv_edu = null;
    target.tv_img = null;
    target.rl_diploma = null;

    // The listeners hold the activity, so each one is removed before its view reference is
    // dropped.
    schoolTextView.setOnClickListener(null);
    schoolTextView = null;
    diplomaView.setOnClickListener(null);
    diplomaView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    educationView.setOnClickListener(null);
    educationView = null;

    super.unbind();
  }
}
