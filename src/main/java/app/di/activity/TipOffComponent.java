/*
 * Contract for filling in a TipOffActivity's dependencies; TipOffComponentImpl implements it.
 */
package app.di.activity;

import com.torlevex.pro.ui.explore.nearby.TipOffActivity;

public interface TipOffComponent {

    void inject(TipOffActivity activity);

}
