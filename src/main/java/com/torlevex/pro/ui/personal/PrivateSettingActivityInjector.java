/*
 * Writes the given PrivacyPresenter straight into a PrivateSettingActivity's presenter field,
 * replacing any earlier value.
 */
package com.torlevex.pro.ui.personal;

import app.presenter.common.PrivacyPresenter;

public final class PrivateSettingActivityInjector {
  public static void injectPresenter(PrivateSettingActivity activity, PrivacyPresenter presenter) {
    activity.presenter = presenter;
  }
}
