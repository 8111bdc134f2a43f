package app.di.activity;

import com.torlevex.pro.ui.account.LoginActivity;

/**
 * Declares the single injection call for a LoginActivity instance.
 */
public interface LoginActivityInjector {

    void inject(LoginActivity loginActivity);

}
