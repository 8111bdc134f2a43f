/*
 * Contract for filling in a SystemBackgroundActivity's dependencies; SystemBackgroundComponentImpl
 * implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.personal.image.SystemBackgroundActivity;

public interface SystemBackgroundComponent {

    void inject(SystemBackgroundActivity activity);

}
