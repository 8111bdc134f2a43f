/*
 * Shows chat settings for one other user: a switch shows whether that user is blacklisted, and
 * tapping the rl_back row asks FeedbackPresenter to flip it. The extras put in by start are read
 * back from the Intent whenever they are needed. A flip becomes local state only in
 * onBlacklistResult on code 200, which also copies it into the EMClient contact blacklist.
 * onDestroy posts the last state on EventBus, and a second row opens TipOffActivity for the same
 * user.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.CommonEvent;
import com.suke.widget.SwitchButton;

import app.di.activity.ChatSettingComponentImpl;
import app.explore.DynamicView;
import app.explore.presenter.FeedbackPresenter;
import app.util.ClickUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChatSettingActivity extends BaseMvpActivity<FeedbackPresenter> implements DynamicView {
    @BindView(R.id.sb)
    SwitchButton mSwitchButton;

    /**
     * 1 means blocked and 0 means not blocked; it starts from the isBlack extra and changes only
     * after the server confirms.
     */
    private int blockType = 0;

    public static void start(Activity activity, String name, String user_id, int isBlack, String hxName) {
        // When isValidClick returns false, no activity is launched.
        if (!ClickUtils.isValidClick(activity)) return;
        Intent intent = new Intent(activity, ChatSettingActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("hxName", hxName);
        intent.putExtra("user_id", user_id);
        intent.putExtra("isBlack", isBlack);
        activity.startActivity(intent);
    }

    @Override
    public void onBlacklistResult(BaseResponse result) {
        if (result.getCode() == 200){
            // bodyParams.type was set by toggleBlacklist, so it holds the value that was just
            // requested.
            blockType = bodyParams.type;
            // The switch is enabled only around setChecked and is then disabled again, so it stays
            // a display the user cannot toggle.
            mSwitchButton.setEnabled(true);
            mSwitchButton.setChecked(blockType == 1);
            mSwitchButton.setEnabled(false);

            try {
                if (blockType == 1){
                    // A HyphenateException here is only logged, while blockType and the switch
                    // already hold the new value.
                    EMClient.getInstance().contactManager().addUserToBlackList(getIntent().getStringExtra("hxName"),true);
                }else {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(getIntent().getStringExtra("hxName"));
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // The server message is shown whether or not the code is 200.
        showToast(result.getMsg());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("聊天设置");

        blockType = getIntent().getIntExtra("isBlack", 0);

        mSwitchButton.setChecked(blockType == 1);
        // Changes go through the rl_back row, never through the switch itself.
        mSwitchButton.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void initView() {
        ChatSettingComponentImpl.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        // This returns the field that the injection in initView fills, so it is null until that
        // injection has run.
        return feedbackPresenter;
    }

    @Inject
    FeedbackPresenter feedbackPresenter;

    @OnClick(R.id.rl_back)
    void toggleBlacklist(){
        bodyParams.user_id = getIntent().getStringExtra("user_id");
        // This requests the opposite of the confirmed state: with blockType 0 it sends 1 (block),
        // and with 1 it sends 0.
        bodyParams.type = blockType == 0 ? 1 : 0;
        feedbackPresenter.setBlacklist(bodyParams);
    }

    @OnClick(R.id.rl_tip_off)
    void tipOff(){
        TipOffActivity.start(this,getIntent().getStringExtra("name"),getIntent().getStringExtra("user_id"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The final blockType goes out even when it never changed, so listeners receive the state
        // either way.
        EventBus.getDefault().post(new CommonEvent.askDyList(3,blockType));
    }
}
