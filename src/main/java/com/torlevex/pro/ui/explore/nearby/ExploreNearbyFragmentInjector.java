package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.NearbyPresenter;

public final class ExploreNearbyFragmentInjector {
  /**
   * Writes the field directly, so nearbyPresenter must not be private.
   */
  public static void inject(ExploreNearbyFragment fragment, NearbyPresenter presenter) {
    fragment.nearbyPresenter = presenter;
  }
}
