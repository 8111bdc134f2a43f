/*
 * Contract for filling in an AuthActivity's dependencies; AuthComponentImpl implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.personal.auth.AuthActivity;

public interface AuthComponent {

    void inject(AuthActivity activity);

}
