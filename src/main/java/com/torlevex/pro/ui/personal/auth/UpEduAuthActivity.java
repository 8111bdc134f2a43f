/*
 * Sets only a toolbar title inside initPresenter and supplies the layout; initData and initView
 * are empty, so the screen has no behavior of its own.
 */
package com.torlevex.pro.ui.personal.auth;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

/**
 * 学历认证 - 上传学历证件
 */
public class UpEduAuthActivity extends BaseActivity {
  @Override
  protected void initData() {

  }

  @Override
  protected void initPresenter() {
    initToolbar("上传学历证件");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_up_edu_auth;
  }

  @Override
  protected void initView() {

  }
}
