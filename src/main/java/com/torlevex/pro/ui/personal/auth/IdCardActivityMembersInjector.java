/*
 * Static injection hook that gives an IdCardActivity its AskPresenter. It keeps no state, and each
 * call overwrites the field.
 */
package com.torlevex.pro.ui.personal.auth;

import app.presenter.common.AskPresenter;

public final class IdCardActivityMembersInjector {

  /**
   * Writes the field directly, so presenter must stay non-private in IdCardActivity.
   */
  public static void injectPresenter(IdCardActivity target, AskPresenter presenter) {
    target.presenter = presenter;
  }
}
