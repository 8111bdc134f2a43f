/*
 * Sets the presenter field of an UploadProveOneActivity to a given MiscPresenter instance.
 */
package com.torlevex.pro.ui.personal.auth;

import app.presenter.common.MiscPresenter;

public final class UploadProveOneActivityInjector {

  public static void injectPresenter(UploadProveOneActivity target, MiscPresenter presenter) {
    target.presenter = presenter;
  }
}
