/*
 * Static injection hook that gives an EduAuthActivity its PlaceholderPresenter. It keeps no state,
 * and each call overwrites the field.
 */
package com.torlevex.pro.ui.personal.auth;

import app.presenter.common.PlaceholderPresenter;

public final class EduAuthActivityMembersInjector {

  /**
   * Writes the field directly, so presenter must stay non-private in EduAuthActivity.
   */
  public static void injectPresenter(EduAuthActivity target, PlaceholderPresenter presenter) {
    target.presenter = presenter;
  }
}
