/*
 * Hands a supplied PropertyPresenter to the activity by writing it straight into its presenter
 * field.
 */
package com.torlevex.pro.ui.explore.ask;

import app.explore.presenter.PropertyPresenter;

public final class SendAskDynamicActivityInjector  {

    public static void inject(SendAskDynamicActivity activity, PropertyPresenter presenter) {
        activity.presenter = presenter;
    }

}
