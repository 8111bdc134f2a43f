/*
 * Screen for changing the phone number. Injection in initView fills presenter, which
 * createPresenter hands to the MVP base class. onResume asks the presenter for the current number,
 * and the result comes back through showMobile. The next button validates the typed number before
 * opening LoginCodeActivity in mode 3.
 */
package com.torlevex.pro.ui.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.ui.account.LoginCodeActivity;

import app.di.activity.ModifyMobileActivityInjectorImpl;
import app.presenter.account.ModifyMobilePresenter;
import app.ui.personal.view.ModifyMobileView;
import app.util.ClickUtils;
import app.util.PhoneValidator;

/**
 * 更换手机号: shows the current number and takes the new one. The SMS code step is
 * LoginCodeActivity type 3, which sends the code to the new number and saves it.
 */
public class ModifyMobileActivity extends BaseMvpActivity<ModifyMobilePresenter> implements ModifyMobileView {

    /**
     * Written by ModifyMobileActivityMembersInjector in initView; createPresenter returns it.
     */
    ModifyMobilePresenter presenter;

    private TextView tvMobile;
    private EditText etMobile;

    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            activity.startActivity(new Intent(activity, ModifyMobileActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void initView() {
        // createPresenter returns the field as it is, so this injection must already have run when
        // the base class asks for the presenter.
        ModifyMobileActivityInjectorImpl.builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected ModifyMobilePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("更换手机号");
        tvMobile = findViewById(R.id.tv_mobile);
        etMobile = findViewById(R.id.et_mobile);
        // The button only triggers validation; nothing is sent until the number passes
        // PhoneValidator.
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so the number shows as changed after the code step.
        presenter.loadMobile();
    }

    @Override
    public void showMobile(String mobile) {
        // A null number shows the label alone instead of the text "null".
        tvMobile.setText("当前手机号：" + (mobile == null ? "" : mobile));
    }

    private void next() {
        // Surrounding spaces are trimmed before validation, so a pasted number with stray spaces
        // is still accepted.
        String mobile = etMobile.getText().toString().trim();
        // An invalid number shows the error toast and the user stays on this screen to correct it.
        if (!PhoneValidator.isValidPhone(mobile)) {
            showToast(getString(R.string.login_mobile_error));
            return;
        }
        // Passes the trimmed, validated number with mode 3 and an empty last argument; the code
        // screen handles sending and saving.
        LoginCodeActivity.start(this, mobile, 3, "");
    }
}
