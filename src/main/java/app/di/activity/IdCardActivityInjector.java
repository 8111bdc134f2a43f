package app.di.activity;

import com.torlevex.pro.ui.personal.auth.IdCardActivity;

/**
 * Implemented by IdCardActivityInjectorImpl, which supplies a new IdCardPresenter per call.
 */
public interface IdCardActivityInjector {

    void inject(IdCardActivity idCardActivity);

}
