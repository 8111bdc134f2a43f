/*
 * Assigns the given ExploreDynamicPresenter to the dynamicPresenter field of a
 * DynamicDetailActivity, and does nothing else.
 */
package com.torlevex.pro.ui.explore.dynamic;

import app.explore.presenter.ExploreDynamicPresenter;

public final class DynamicDetailPresenterInjector {
    public static void injectPresenter(DynamicDetailActivity target, ExploreDynamicPresenter presenter) {
        target.dynamicPresenter = presenter;
    }
}
