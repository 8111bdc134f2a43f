/*
 * Privacy menu screen with two rows: rl_private opens PrivateSettingActivity and rl_black_room
 * opens BlackListActivity. Clicks are delivered through PrivatePreActivity_ViewBinding.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;

public class PrivatePreActivity extends BaseActivity {

    /**
     * Starts the screen only when ClickUtils.isValidClick accepts the call.
     */
    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, PrivatePreActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_pre;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        initToolbar("隐私");
    }

    @Override
    protected void initView() {

    }

    /**
     * The method is package-private so that the binding class in this package can call it.
     */
    @OnClick(R.id.rl_private)
    void privateSetting() {
        PrivateSettingActivity.start(this);
    }

    @OnClick(R.id.rl_black_room)
    void blackRoom() {
        BlackListActivity.start(this);
    }

}
