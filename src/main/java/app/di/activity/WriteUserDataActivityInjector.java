package app.di.activity;

import com.torlevex.pro.ui.account.WriteUserDataActivity;

/**
 * Declares the single injection call for a WriteUserDataActivity instance.
 */
public interface WriteUserDataActivityInjector {

    void inject(WriteUserDataActivity writeUserDataActivity);

}
