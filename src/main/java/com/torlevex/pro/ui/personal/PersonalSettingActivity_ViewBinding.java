/*
 * Hooks PersonalSettingActivity's five clickable views to its menu methods. The constructor finds
 * rl_mobile, rl_cloaking, rl_msg, rl_couple_back and btn_exit in source, keeps each in a field,
 * and sets a DebouncingOnClickListener that calls the matching method on the captured activity.
 * unbind undoes this once, detaching the listeners before the base class releases its bindings.
 * This class writes no view fields on the activity.
 */
package com.torlevex.pro.ui.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class PersonalSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalSettingActivity target;

  /**
   * Each of these fields is kept only so that unbind can remove the listener set on its view.
   */
  private View viewRlMobile;

  private View viewRlCloaking;

  private View viewRlMsg;

  private View viewRlCoupleBack;

  private View viewBtnExit;

  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted method name appears in the error raised if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'modifyMobile'");
    viewRlMobile = view;
    // A repeat click fired before the previous one is handled is filtered out before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cloaking, "method 'cloaking'");
    viewRlCloaking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cloaking();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'msg'");
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.msg();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_couple_back, "method 'coupleBack'");
    viewRlCoupleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.coupleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'exit'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the "already unbound" flag: null means a previous unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No local copy is needed here because this class set no fields on the activity.
    target = null;

    // Removing each listener drops the view's hold on the activity captured by the anonymous
    // listener.
    viewRlMobile.setOnClickListener(null);
    viewRlMobile = null;
    viewRlCloaking.setOnClickListener(null);
    viewRlCloaking = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewRlCoupleBack.setOnClickListener(null);
    viewRlCoupleBack = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;

    // The base bindings are released last.
    super.unbind();
  }
}
