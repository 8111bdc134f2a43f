package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.TextPresenter;

public final class TipOffActivityInjector {
  /**
   * Writes the field directly, so presenter must not be private.
   */
  public static void injectM(TipOffActivity instance, TextPresenter m) {
    instance.presenter = m;
  }
}
