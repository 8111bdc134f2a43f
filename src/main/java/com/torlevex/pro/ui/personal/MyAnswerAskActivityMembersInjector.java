/*
 * Sets MyAnswerAskActivity's presenter to the given MyAnswerPresenter. The class is stateless, and
 * a later call overwrites the earlier value.
 */
package com.torlevex.pro.ui.personal;

import app.presenter.common.MyAnswerPresenter;

/**
 * Assigns the presenter directly, so the activity field must stay non-private.
 */
public final class MyAnswerAskActivityMembersInjector {
  public static void injectPresenter(MyAnswerAskActivity activity, MyAnswerPresenter presenter) {
    activity.presenter = presenter;
  }
}
