/*
 * Declares the single injection call for a LabelHobbyActivity instance.
 */
package app.di.activity;

import com.torlevex.pro.ui.account.LabelHobbyActivity;

public interface LabelHobbyActivityInjector {

    void inject(LabelHobbyActivity labelHobbyActivity);

}
