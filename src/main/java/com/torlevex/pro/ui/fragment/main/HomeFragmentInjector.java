/*
 * Writes the given HomePresenter into a HomeFragment's presenter field, with no checks.
 */
package com.torlevex.pro.ui.fragment.main;

import app.presenter.home.HomePresenter;

public final class HomeFragmentInjector {

    public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
