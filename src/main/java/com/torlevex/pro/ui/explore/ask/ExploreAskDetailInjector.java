/*
 * Hands a supplied AskPresenter to the activity by writing it straight into its presenter field.
 */
package com.torlevex.pro.ui.explore.ask;

import app.explore.presenter.AskPresenter;

public final class ExploreAskDetailInjector  {

    public static void inject(ExploreAskDetailActivity activity, AskPresenter presenter) {
        activity.presenter = presenter;
    }

}
