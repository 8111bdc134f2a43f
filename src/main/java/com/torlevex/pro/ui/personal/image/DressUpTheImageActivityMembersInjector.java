/*
 * Static injection hook that gives a DressUpTheImageActivity its SettingPresenter. It keeps no
 * state, and each call overwrites the field.
 */
package com.torlevex.pro.ui.personal.image;

import app.presenter.common.SettingPresenter;

public final class DressUpTheImageActivityMembersInjector {

  /**
   * Writes the field directly, so presenter must stay non-private in DressUpTheImageActivity.
   */
  public static void injectPresenter(DressUpTheImageActivity target, SettingPresenter presenter) {
    target.presenter = presenter;
  }
}
