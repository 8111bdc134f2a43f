/*
 * Assigns the given DynamicListPresenter to the presenter field of an ExploreDynamicFragment, and
 * does nothing else.
 */
package com.torlevex.pro.ui.explore.dynamic;

import app.explore.presenter.DynamicListPresenter;

public final class ExploreDynamicFragmentPresenterInjector {
    public static void injectPresenter(ExploreDynamicFragment target, DynamicListPresenter presenter) {
        target.presenter = presenter;
    }
}
