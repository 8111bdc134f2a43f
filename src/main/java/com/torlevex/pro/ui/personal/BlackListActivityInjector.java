/*
 * Writes the given BlackListPresenter straight into the activity's presenter field, replacing any
 * earlier value.
 */
package com.torlevex.pro.ui.personal;

import app.presenter.common.BlackListPresenter;

public final class BlackListActivityInjector {
  public static void injectPresenter(BlackListActivity activity, BlackListPresenter presenter) {
    activity.presenter = presenter;
  }
}
