/*
 * Writes the given PropertyPresenter straight into a PersonalInfoActivity's presenter field,
 * replacing any earlier value.
 */
package com.torlevex.pro.ui.personal;

import app.presenter.common.PropertyPresenter;

public final class PersonalInfoActivityInjector {
  public static void injectPresenter(PersonalInfoActivity activity, PropertyPresenter presenter) {
    activity.presenter = presenter;
  }
}
