package com.torlevex.pro.ui.explore.nearby;

import app.explore.presenter.FeedbackPresenter;

public final class ChatSettingActivityInjector {
  /**
   * Writes the field directly, so feedbackPresenter must not be private.
   */
  public static void inject(ChatSettingActivity activity, FeedbackPresenter presenter) {
    activity.feedbackPresenter = presenter;
  }
}
