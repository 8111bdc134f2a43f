package app.di.activity;

import com.torlevex.pro.ui.personal.auth.EduAuthActivity;

/**
 * Implemented by EduAuthActivityInjectorImpl, which supplies a new PlaceholderPresenter per call.
 */
public interface EduAuthActivityInjector {

    void inject(EduAuthActivity eduAuthActivity);

}
