/*
 * Declares the single injection call for a DynamicScoreListActivity.
 */
package app.di.activity;

import com.torlevex.pro.ui.explore.dynamic.DynamicScoreListActivity;

public interface DynamicScoreListActivityInjector {

    void inject(DynamicScoreListActivity dynamicScoreListActivity);

}
