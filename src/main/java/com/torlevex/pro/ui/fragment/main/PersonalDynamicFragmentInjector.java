/*
 * Writes the given DynamicPresenter into a PersonalDynamicFragment's presenter field, with no
 * checks.
 */
package com.torlevex.pro.ui.fragment.main;

import app.presenter.common.DynamicPresenter;

public final class PersonalDynamicFragmentInjector {

    public static void injectPresenter(PersonalDynamicFragment instance, DynamicPresenter presenter) {
        instance.presenter = presenter;
    }
}
