/*
 * Declares the single injection call for a DynamicDetailActivity instance.
 */
package app.di.activity;

import com.torlevex.pro.ui.explore.dynamic.DynamicDetailActivity;

public interface DynamicDetailActivityInjector {

    void inject(DynamicDetailActivity dynamicDetailActivity);

}
