package app.di.activity;

import com.torlevex.pro.ui.account.OpenMMActivity;

/**
 * Declares the single injection call for an OpenMMActivity instance.
 */
public interface OpenMMActivityInjector {

    void inject(OpenMMActivity openMMActivity);

}
