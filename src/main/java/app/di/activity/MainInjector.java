/*
 * Declares the single injection call for the Main activity.
 */
package app.di.activity;

import com.torlevex.pro.ui.Main;

public interface MainInjector {

    void inject(Main main);
}
