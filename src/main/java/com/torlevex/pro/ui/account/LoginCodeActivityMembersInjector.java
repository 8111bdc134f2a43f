/*
 * Injection hook for LoginCodeActivity. The direct write compiles only because both classes share
 * a package and the field is non-private.
 */
package com.torlevex.pro.ui.account;

import app.presenter.account.LoginCodePresenter;

public final class LoginCodeActivityMembersInjector {
    /**
     * Stores the presenter straight into the field, with no null check.
     */
    public static void injectPresenter(LoginCodeActivity instance, LoginCodePresenter presenter) {
        instance.presenter = presenter;
    }
}
