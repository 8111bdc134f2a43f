/*
 * Static helper that puts the given SharePresenter into the presenter field of
 * OtherPeopleHomeActivity1, replacing any presenter already set.
 */
package com.torlevex.pro.ui;

import app.presenter.common.SharePresenter;

public final class ProfilePresenterBinder {

    public static void setPresenter(OtherPeopleHomeActivity1 activity, SharePresenter presenter) {
        activity.presenter = presenter;
    }
}
