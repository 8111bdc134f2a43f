package app.di.activity;

import com.torlevex.pro.ui.personal.auth.IdCardActivity;

/**
 * Implemented by IdCardActivityInjectorImpl, which supplies a new AskPresenter per call.
 */
public interface IdCardActivityInjector {

    void inject(IdCardActivity idCardActivity);

}
