/*
 * Contract for filling in a ChatSettingActivity's dependencies; ChatSettingComponentImpl
 * implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.explore.nearby.ChatSettingActivity;

public interface ChatSettingComponent {

    void inject(ChatSettingActivity activity);

}
