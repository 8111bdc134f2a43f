/*
 * Assigns the given ScorePresenter to the presenter field of a DynamicScoreListActivity, and does
 * nothing else.
 */
package com.torlevex.pro.ui.explore.dynamic;

import app.explore.presenter.ScorePresenter;

public final class DynamicScoreListPresenterInjector {
    public static void injectPresenter(DynamicScoreListActivity target, ScorePresenter presenter) {
        target.presenter = presenter;
    }
}
