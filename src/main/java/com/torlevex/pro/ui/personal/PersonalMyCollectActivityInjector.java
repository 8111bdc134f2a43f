/*
 * Writes the given AskListPresenter straight into a PersonalMyCollectActivity's presenter field,
 * replacing any earlier value.
 */
package com.torlevex.pro.ui.personal;

import app.presenter.common.AskListPresenter;

public final class PersonalMyCollectActivityInjector {
  public static void injectPresenter(PersonalMyCollectActivity activity, AskListPresenter presenter) {
    activity.presenter = presenter;
  }
}
