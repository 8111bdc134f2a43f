/*
 * Contract for filling in a BlackListActivity's dependencies; BlackListComponentImpl implements
 * it.
 */
package app.di.activity;

import com.torlevex.pro.ui.personal.BlackListActivity;

/**
 * 黑名单列表注入
 */
public interface BlackListComponent {

    void inject(BlackListActivity activity);

}
