package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.MapUserPresenter;

public final class PeopleNearbyActivityInjector {
  /**
   * Writes the field directly, so presenter must not be private.
   */
  public static void injectM(PeopleNearbyActivity instance, MapUserPresenter m) {
    instance.presenter = m;
  }
}
