/*
 * A screen with layout activity_business_license and a toolbar title. Its data and view setup
 * steps do nothing, and it has no click handlers or presenter.
 */
package com.torlevex.pro.ui.personal.auth;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

public class BusinessLicenseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_license;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        initToolbar("上传营业执照");

    }

    @Override
    protected void initView() {

    }
}
