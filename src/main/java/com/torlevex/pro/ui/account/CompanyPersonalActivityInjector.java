/*
 * Sets the presenter field of a CompanyPersonalActivity directly to the given
 * PersonalInfoPresenter instance.
 */
package com.torlevex.pro.ui.account;

import app.presenter.account.PersonalInfoPresenter;

public final class CompanyPersonalActivityInjector {
    public static void injectPresenter(CompanyPersonalActivity instance, PersonalInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
