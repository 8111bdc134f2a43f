/*
 * Hands a supplied IndustryPresenter to the fragment by writing it straight into its presenter
 * field.
 */
package com.torlevex.pro.ui.explore.ask;

import app.explore.presenter.IndustryPresenter;

public final class ExploreAskFragmentInjector  {

    public static void inject(ExploreAskFragment fragment, IndustryPresenter presenter) {
        fragment.presenter = presenter;
    }

}
