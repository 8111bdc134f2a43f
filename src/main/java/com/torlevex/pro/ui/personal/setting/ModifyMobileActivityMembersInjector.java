/*
 * Injection hook for ModifyMobileActivity. It is a plain field assignment, so calling it again
 * replaces the presenter the activity already holds.
 */
package com.torlevex.pro.ui.personal.setting;

import app.presenter.account.ModifyMobilePresenter;

public final class ModifyMobileActivityMembersInjector {

  /**
   * Writes the field directly, so ModifyMobileActivity must declare its own non-private
   * presenter field (the one createPresenter returns).
   */
  public static void injectPresenter(ModifyMobileActivity target, ModifyMobilePresenter presenter) {
    target.presenter = presenter;
  }
}
