/*
 * Assigns a given RichTextModule to a RichTextActivity's package-visible presenter field, with no
 * checks.
 */
package com.torlevex.pro.ui.common;

import app.core.lib.presenter.common.RichTextModule;

public final class PresenterBinder {

  public static void bindPresenter(RichTextActivity target, RichTextModule presenter) {
    target.presenter = presenter;
  }
}
