package app.di.activity;

import com.torlevex.pro.ui.account.LoginCodeActivity;

/**
 * Declares the single injection call for a LoginCodeActivity instance.
 */
public interface LoginCodeActivityInjector {

    void inject(LoginCodeActivity loginCodeActivity);

}
