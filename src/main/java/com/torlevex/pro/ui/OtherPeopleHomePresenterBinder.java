/*
 * Static helper that stores the given SharePresenter in the activity's presenter field, replacing
 * any presenter already set.
 */
package com.torlevex.pro.ui;

import app.presenter.common.SharePresenter;

public final class OtherPeopleHomePresenterBinder {

    public static void setPresenter(OtherPeopleHomeActivity activity, SharePresenter presenter) {
        activity.presenter = presenter;
    }
}
