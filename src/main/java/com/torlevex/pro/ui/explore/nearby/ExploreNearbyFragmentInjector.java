package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.NearbyPresenter;

public final class ExploreNearbyFragmentInjector {
  /**
   * Writes the field directly, so presenter21 must not be private.
   */
  public static void injectO(ExploreNearbyFragment instance, NearbyPresenter o) {
    instance.presenter21 = o;
  }
}
