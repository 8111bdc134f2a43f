/*
 * Lets the user pick one of four proof types for enterprise verification. Each row opens
 * UploadProveOneActivity with its own code, from 0 to 3. The screen closes itself when any result
 * comes back with RESULT_OK.
 */
package com.torlevex.pro.ui.personal.auth;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;

public class CompanyActivity extends BaseActivity {

    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)){
            Intent intent = new Intent(activity, CompanyActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        initToolbar("企业认证");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.rl_card)
    void card(){
        // Codes 0 to 3 come from this screen, while EduAuthActivity passes 4 to the same upload
        // screen.
        UploadProveOneActivity.start(this, 0);
    }

    @OnClick(R.id.rl_wx)
    void wx(){
        UploadProveOneActivity.start(this, 1);
    }

    @OnClick(R.id.rl_job)
    void job(){
        UploadProveOneActivity.start(this, 2);
    }

    @OnClick(R.id.rl_business_license)
    void business(){
        UploadProveOneActivity.start(this, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any RESULT_OK result closes this screen, and other
        // results leave it open.
        if (resultCode == RESULT_OK){
            finish();
        }
    }
}
