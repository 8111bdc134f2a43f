package app.di.activity;

import com.torlevex.pro.ui.personal.MyAnswerAskActivity;

/**
 * Declares the single injection call for a MyAnswerAskActivity instance.
 */
public interface MyAnswerAskActivityInjector {

    void inject(MyAnswerAskActivity myAnswerAskActivity);

}
