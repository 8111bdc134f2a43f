/*
 * Contract for filling in a SendAskDynamicActivity's dependencies; SendAskDynamicComponentImpl
 * implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.explore.ask.SendAskDynamicActivity;

public interface SendAskDynamicComponent {

    void inject(SendAskDynamicActivity sendAskDynamicActivity);

}
