package app.di.activity;

import com.torlevex.pro.ui.OtherPeopleHomeActivity1;

/**
 * Declares the single injection call for an OtherPeopleHomeActivity1 instance.
 */
public interface OtherPeopleHomeActivity1Injector {

    void inject(OtherPeopleHomeActivity1 otherPeopleHomeActivity1);

}
