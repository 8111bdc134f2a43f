/*
 * Declares the single injection call for an ExploreAskDetailActivity.
 */
package app.di.activity;

import com.torlevex.pro.ui.explore.ask.ExploreAskDetailActivity;

public interface ExploreAskDetailActivityInjector {

    void inject(ExploreAskDetailActivity exploreAskDetailActivity);

}
