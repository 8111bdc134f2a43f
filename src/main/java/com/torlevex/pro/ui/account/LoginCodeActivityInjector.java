package com.torlevex.pro.ui.account;

import app.presenter.account.LoginCodePresenter;

public final class LoginCodeActivityInjector {
    /**
     * Stores the presenter straight into the field, with no null check.
     */
    public static void injectPresenter(LoginCodeActivity instance, LoginCodePresenter presenter7) {
        instance.presenter7 = presenter7;
    }
}
