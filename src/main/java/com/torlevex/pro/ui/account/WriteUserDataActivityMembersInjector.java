/*
 * Injection hook for WriteUserDataActivity. It keeps no state, and calling it again replaces the
 * presenter the activity already holds.
 */
package com.torlevex.pro.ui.account;

import app.presenter.account.PersonalInfoPresenter;

public final class WriteUserDataActivityMembersInjector {
    /**
     * Stores the presenter straight into the field, with no null check.
     */
    public static void injectPresenter(WriteUserDataActivity instance, PersonalInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
