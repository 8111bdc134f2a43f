/*
 * Hands the supplied presenter to the fragment's package-visible field, which createPresenter then
 * returns.
 */
package com.torlevex.pro.ui.chat.msg;

import app.frame.core.presenter.chat.ChatMessageFragmentModule;

public final class PresenterInjector {

  public static void inject(ChatMessageFragment target, ChatMessageFragmentModule presenter) {
    target.presenter = presenter;
  }
}
