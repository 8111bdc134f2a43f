/*
 * Assigns an AuthPresenter to an AuthActivity's presenter field from outside the activity.
 */
package com.torlevex.pro.ui.personal.auth;

import app.presenter.common.AuthPresenter;

public final class AuthActivityInjector {

  public static void injectPresenter(AuthActivity target, AuthPresenter presenter) {
    target.presenter = presenter;
  }
}
