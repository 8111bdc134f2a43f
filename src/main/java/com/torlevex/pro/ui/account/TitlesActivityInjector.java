/*
 * Stores the given TitlesPresenter into the presenter field of the given TitlesActivity.
 */
package com.torlevex.pro.ui.account;

import app.presenter.common.TitlesPresenter;

public final class TitlesActivityInjector {
    public static void injectPresenter(TitlesActivity instance, TitlesPresenter presenter) {
        instance.presenter = presenter;
    }
}
