/*
 * Writes the given ChatCollectFragmentModule into ChatCollectFragment's presenter field, which
 * createPresenter then returns.
 */
package com.torlevex.pro.ui.chat.collect;

import app.core.mvp.presenter.chat.ChatCollectFragmentModule;

public final class ChatCollectFragmentInjector {
    public static void injectPresenter(ChatCollectFragment instance, ChatCollectFragmentModule presenter) {
        instance.presenter = presenter;
    }
}
