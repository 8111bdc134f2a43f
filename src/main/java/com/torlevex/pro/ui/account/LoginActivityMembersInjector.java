/*
 * Injection hook for LoginActivity. The direct write needs the presenter field to be non-private
 * and in this package.
 */
package com.torlevex.pro.ui.account;

import app.presenter.account.LoginPresenter;

public final class LoginActivityMembersInjector {
    /**
     * Stores the presenter straight into the field, with no null check.
     */
    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
