/*
 * Finds six clickable rows by id and gives each a debounced listener that calls the matching click
 * method on PersonalSettingFragment. unbind removes every listener. The pairing is rl_my_answer to
 * myAsks and rl_my_ask to myAnswers.
 */
package com.torlevex.pro.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class PersonalSettingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what makes a second call throw.
   */
  private PersonalSettingFragment target;

  private View infoView;

  private View authenticationView;

  private View myAsksView;

  private View myAnswersView;

  private View settingView;

  private View collectAskView;

  /**
   * Every row is required, so a layout missing any of the six ids throws here, before any later
   * listener is set.
   */
  public PersonalSettingFragment_ViewBinding(final PersonalSettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_personal_info, "method 'info'");
    infoView = view;
    // Each listener captures the final target, so it keeps calling this fragment until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authentication, "method 'authentication'");
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authentication();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_answer, "method 'myAsks'");
    myAsksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myAsks();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_ask, "method 'myAnswers'");
    myAnswersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myAnswers();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_ask, "method 'collectAsk'");
    collectAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectAsk();
      }
    });
  }

  /**
   * It checks and clears the field directly, then removes the six listeners so the rows no longer
   * reach the fragment.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    infoView.setOnClickListener(null);
    infoView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    myAsksView.setOnClickListener(null);
    myAsksView = null;
    myAnswersView.setOnClickListener(null);
    myAnswersView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    collectAskView.setOnClickListener(null);
    collectAskView = null;
  }
}
