/*
 * Binds three switch buttons to boolean preferences. Each switch starts from its stored value, on
 * by default, and writes its new state back on every toggle, so the screen has no save step.
 */
package com.torlevex.pro.ui.personal.setting;

import android.app.Activity;
import android.content.Intent;

import com.suke.widget.SwitchButton;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;
import app.util.PrefsUtils;

/**
 * 消息设置: switches for new-message notifications, kept in the prefs (on by default).
 */
public class MessageSettingActivity extends BaseActivity {

    public static void start(Activity activity) {
        // The screen opens only when ClickUtils.isValidClick allows it; otherwise the call does
        // nothing.
        if (ClickUtils.isValidClick(activity)) {
            activity.startActivity(new Intent(activity, MessageSettingActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenter() {
        initToolbar("消息设置");
    }

    @Override
    protected void initData() {
        // Each switch id is paired with its own preference key; adding a switch means one more
        // call here with a new key.
        bindSwitch(R.id.sb_msg_notify, "msg_notify");
        bindSwitch(R.id.sb_msg_sound, "msg_sound");
        bindSwitch(R.id.sb_msg_vibrate, "msg_vibrate");
    }

    /**
     * Shows the stored state, then stores every change under the same key.
     */
    private void bindSwitch(int id, String key) {
        SwitchButton button = findViewById(id);
        // The cast assumes the key holds a Boolean. With nothing stored, the Boolean.TRUE default
        // makes the switch start checked.
        button.setChecked((Boolean) PrefsUtils.get(this, key, Boolean.TRUE));
        // Written on every toggle, so the preference changes at once and survives leaving the
        // screen without any confirm step.
        button.setOnCheckedChangeListener((view, isChecked) -> PrefsUtils.put(this, key, isChecked));
    }
}
