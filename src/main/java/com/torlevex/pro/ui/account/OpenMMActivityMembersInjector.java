/*
 * Injection hook for OpenMMActivity. It keeps no state, and each call simply overwrites the
 * activity's presenter field.
 */
package com.torlevex.pro.ui.account;

import app.presenter.account.PersonalInfoPresenter;

public final class OpenMMActivityMembersInjector {
    /**
     * Stores the presenter straight into the field, with no null check.
     */
    public static void injectPresenter(OpenMMActivity instance, PersonalInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
