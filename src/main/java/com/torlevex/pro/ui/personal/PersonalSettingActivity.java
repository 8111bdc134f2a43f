/*
 * Settings menu screen: each row opens a sub-screen (mobile number, privacy, message settings,
 * feedback), and the exit button signs the user out. Clicks reach these methods through
 * PersonalSettingActivity_ViewBinding, which calls them by name.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.account.LoginActivity;
import com.torlevex.pro.ui.personal.setting.MessageSettingActivity;
import com.torlevex.pro.ui.personal.setting.ModifyMobileActivity;

import app.util.ClickUtils;
import app.util.PrefsUtils;

public class PersonalSettingActivity extends BaseActivity {

    /**
     * The launch is skipped when ClickUtils.isValidClick rejects the call.
     */
    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, PersonalSettingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        initToolbar("设置");
    }

    @Override
    protected void initView() {

    }

    /**
     * The methods are package-private so that the binding class in this package can call them.
     */
    @OnClick(R.id.rl_mobile)
    void modifyMobile() {
        ModifyMobileActivity.start(this);
    }

    @OnClick(R.id.rl_cloaking)
    void cloaking() {
        PrivatePreActivity.start(this);
    }

    @OnClick(R.id.rl_msg)
    void msg() {
        MessageSettingActivity.start(this);
    }

    @OnClick(R.id.rl_couple_back)
    void coupleBack() {
        UserCoupleBackActivity.start(this);
    }

    @OnClick(R.id.btn_exit)
    void exit() {
        // The isOneLogin flag is written after this wipe so that it survives it.
        PrefsUtils.clearAll(this);
        PrefsUtils.put(this, "isOneLogin", Boolean.TRUE);
        // 退出登录
        EMClient.getInstance().logout(true);
        // The login screen is started before this screen and Main.activity finish, so it takes
        // their place.
        LoginActivity.start(this);
        finish();
        // Main.activity is a static reference to the main screen. Finishing it as well leaves no
        // signed-in screen behind the login screen.
        Main.activity.finish();
    }

}
