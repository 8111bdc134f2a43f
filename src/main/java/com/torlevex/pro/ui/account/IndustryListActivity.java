/*
 * Screen that shows the activity_industry_list layout and a toolbar titled with the industry
 * label. It loads no data and handles no input.
 */
package com.torlevex.pro.ui.account;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

public class IndustryListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        initToolbar("选择行业");
    }
}
