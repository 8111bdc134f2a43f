/*
 * Shows and edits five privacy switches. initView injects the PrivacyPresenter, initData asks it
 * for the current settings, and showPrivateSetting sets each switch from the reply and then
 * attaches listeners. Each toggle writes "1" or "0" into its own field of the shared bodyParams
 * and submits the whole object, so earlier toggles stay in every later submission.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.UserPrivateSettingEntity;
import com.suke.widget.SwitchButton;

import app.di.activity.PrivateSettingComponentImpl;
import app.presenter.common.PrivacyPresenter;
import app.ui.personal.view.PrivateSettingView;
import app.util.ClickUtils;

import javax.inject.Inject;

/**
 * title:隐身设置
 */
public class PrivateSettingActivity extends BaseMvpActivity<PrivacyPresenter> implements PrivateSettingView {

    @Inject
    PrivacyPresenter presenter;

    /**
     * The switch fields are non-private so that PrivateSettingActivity_ViewBinding can assign
     * them.
     */
    @BindView(R.id.sb_name)
    SwitchButton sb_name;

    @BindView(R.id.sb_company)
    SwitchButton sb_company;

    @BindView(R.id.sb_mobile)
    SwitchButton sb_mobile;

    @BindView(R.id.sb_nearby)
    SwitchButton sb_nearby;

    @BindView(R.id.sb_show)
    SwitchButton sb_show;

    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, PrivateSettingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloaking_setting;
    }

    @Override
    protected void initData() {
        // The reply arrives in showPrivateSetting.
        presenter.loadPrivateSettings(bodyParams);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("隐身设置");
    }

    @Override
    protected void initView() {
        // This fills presenter, which createPresenter returns.
        PrivateSettingComponentImpl.PrivateSettingComponentBuilder builder = PrivateSettingComponentImpl.builder();
        builder.appComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected PrivacyPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showPrivateSetting(UserPrivateSettingEntity entity) {
        // A value of 1 means on and any other number means off, e.g. getName() returning 0 or 2
        // leaves the switch off.
        sb_name.setChecked(entity.getName() == 1);
        sb_company.setChecked(entity.getCompany() == 1);
        sb_mobile.setChecked(entity.getMobile() == 1);
        sb_nearby.setChecked(entity.getNear() == 1);
        sb_show.setChecked(entity.getMap() == 1);

        // Listeners are attached only after the initial setChecked calls, so loading the saved
        // state submits nothing.
        sb_name.setOnCheckedChangeListener(((view, isChecked) -> {
            // Each switch writes its own field: sb_name, sb_company, sb_mobile, sb_nearby and
            // sb_show set name, company, mobile, near and map.
            bodyParams.name = isChecked ? "1" : "0";
            // Sends the shared bodyParams. For example, turning sb_name on and then sb_company off
            // submits name "1", then name "1" with company "0".
            presenter.submitPrivateSettings(bodyParams);
        }));

        sb_company.setOnCheckedChangeListener(((view, isChecked) -> {
            bodyParams.company = isChecked ? "1" : "0";
            presenter.submitPrivateSettings(bodyParams);
        }));

        sb_mobile.setOnCheckedChangeListener(((view, isChecked) -> {
            bodyParams.mobile = isChecked ? "1" : "0";
            presenter.submitPrivateSettings(bodyParams);
        }));

        sb_nearby.setOnCheckedChangeListener(((view, isChecked) -> {
            bodyParams.near = isChecked ? "1" : "0";
            presenter.submitPrivateSettings(bodyParams);
        }));

        sb_show.setOnCheckedChangeListener(((view, isChecked) -> {
            bodyParams.map = isChecked ? "1" : "0";
            presenter.submitPrivateSettings(bodyParams);
        }));
    }

    /**
     * Replies to submissions are not acted on, and each switch keeps the state the user set.
     */
    @Override
    public void onSettingResult(BaseResponse baseResponse) {

    }
}
