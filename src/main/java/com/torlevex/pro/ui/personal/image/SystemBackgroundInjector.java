/*
 * Static injection hook that gives a SystemBackgroundActivity its BackgroundPresenter. It keeps no
 * state, and each call overwrites the field.
 */
package com.torlevex.pro.ui.personal.image;

import app.presenter.common.BackgroundPresenter;

public final class SystemBackgroundInjector {

  /**
   * Writes the field directly, so presenter must stay non-private in SystemBackgroundActivity.
   */
  public static void injectPresenter(SystemBackgroundActivity target, BackgroundPresenter presenter) {
    target.presenter = presenter;
  }
}
