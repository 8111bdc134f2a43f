/*
 * Binds TestActivity's btnTest field to the btn_test view and makes clicks on it call test(). It
 * implements Unbinder directly, so it has no base binding to chain to, and unbind detaches the
 * listener and clears the field.
 */
package com.torlevex.pro.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity activity;

  private View clickView;

  public TestActivity_ViewBinding(final TestActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'test'");
    activity.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    // The clicked view is kept apart from the activity field so unbind can still remove the
    // listener after the field is nulled.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.test();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity activity = this.activity;
    // A null activity means unbind has already run, and a second call throws instead of silently
    // doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.btnTest = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
