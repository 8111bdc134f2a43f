package app.di.activity;

import com.torlevex.pro.ui.personal.setting.ModifyMobileActivity;

/**
 * Declares the single injection call for a ModifyMobileActivity instance.
 */
public interface ModifyMobileActivityInjector {

    void inject(ModifyMobileActivity modifyMobileActivity);

}
