package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.TextPresenter;

public final class TipOffActivityInjector {
  /**
   * Writes the field directly, so presenter must not be private.
   */
  public static void inject(TipOffActivity activity, TextPresenter presenter) {
    activity.presenter = presenter;
  }
}
