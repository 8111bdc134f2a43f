/*
 * Contract for filling in a PrivateSettingActivity's dependencies; PrivateSettingComponentImpl
 * implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.personal.PrivateSettingActivity;

public interface PrivateSettingComponent {

    void inject(PrivateSettingActivity activity);

}
