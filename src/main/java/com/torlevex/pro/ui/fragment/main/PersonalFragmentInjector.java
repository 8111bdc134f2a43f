/*
 * Writes the given ProfilePresenter into a PersonalFragment's presenter field, with no checks.
 */
package com.torlevex.pro.ui.fragment.main;

import app.presenter.common.ProfilePresenter;

public final class PersonalFragmentInjector {

    public static void injectPresenter(PersonalFragment instance, ProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
