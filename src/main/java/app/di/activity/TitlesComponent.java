/*
 * Contract for filling in a TitlesActivity's dependencies; TitlesComponentImpl implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.account.TitlesActivity;

public interface TitlesComponent {

    void inject(TitlesActivity activity);

}
