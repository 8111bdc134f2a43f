package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.MapUserPresenter;

public final class PeopleNearbyActivityInjector {
  /**
   * Writes the field directly, so presenter must not be private.
   */
  public static void inject(PeopleNearbyActivity activity, MapUserPresenter presenter) {
    activity.presenter = presenter;
  }
}
