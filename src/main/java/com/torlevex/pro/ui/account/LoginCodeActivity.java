/*
 * Runs the SMS code step for three flows chosen by the "type" extra: 1 is plain login, 2 is login
 * that also sends a "tag", and 3 changes the account's mobile number. On opening it asks the
 * presenter to send a code to the mobile from the intent. When onCodeSent is called, it starts a
 * 60-second countdown that locks the resend control. Completing the code input triggers verifyCode
 * or changeMobile, and the presenter reports back through onLoginSuccess or onMobileChangeResult.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.broadcast.FinishActivityBroadCastReceiver;
import com.torlevex.pro.hx.HxManager;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.ui.Main;
import com.tencent.mm.opensdk.utils.Log;

import app.account.AccountView;
import app.util.ClickUtils;
import app.util.KeyboardUtils;
import app.util.PrefsUtils;
import app.di.activity.LoginCodeActivityInjectorImpl;
import app.presenter.account.LoginCodePresenter;

import javax.inject.Inject;

public class LoginCodeActivity extends BaseMvpActivity<LoginCodePresenter> implements AccountView {
    @Inject
    LoginCodePresenter presenter;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_code_s)
    TextView tv_code_s;
    @BindView(R.id.tv_login_mobile)
    TextView tv_login_mobile;
    /**
     * Filled from the "mobile" extra in initPresenter and read by every sendCode, verifyCode and
     * changeMobile request.
     */
    String mobile = "";
    @BindView(R.id.verificationCodeEditText)
    VerificationCodeEditText mVerificationCodeEditText;
    private CodeCountDownTimer countDownTimer;
    private FinishActivityBroadCastReceiver finishReceiver;
    /**
     * 1, 2 or 3 selects the branch in onInputCompleted; any other value, including the default 0,
     * sends nothing.
     */
    int type;

    /**
     * tag is read only when type is 2.
     */
    public static void start(Activity activity, String mobile, int type, String tag) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, LoginCodeActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("type", type);
            intent.putExtra("tag", tag);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initData() {
        registerReceiver(finishReceiver = new FinishActivityBroadCastReceiver(this), new IntentFilter("finish_activity"));
        // 60,000 ms in total with a tick every 1,000 ms; created here but started only from
        // onCodeSent.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        // Sends the first code automatically when the screen opens, to the number held in the
        // mobile field.
        presenter.sendCode(new BodyParams1(mobile));
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getIntExtra("type", 0);
        // Formats the number for display: "13812345678" becomes "138 12345678" after the first
        // insert and "138 1234 5678" after the second, because index 8 already counts the added
        // space. A mobile shorter than 7 characters makes the second insert throw.
        StringBuffer buffer = new StringBuffer(mobile);
        buffer.insert(3, " ");
        buffer.insert(8, " ");
        tv_login_mobile.setText(buffer);
        mVerificationCodeEditText.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Fires once every box is filled; each branch builds the request its flow needs.
                if (type == 1) {
                    presenter.verifyCode(new BodyParams1(mobile, s.toString()));
                } else if (type == 2) {
                    BodyParams1 bodyParams1 = new BodyParams1();
                    bodyParams1.token = null;
                    bodyParams1.mobile = mobile;
                    bodyParams1.code = s.toString();
                    // The tag is read from the intent at completion time rather than cached.
                    bodyParams1.tag = getIntent().getStringExtra("tag");
                    presenter.verifyCode(bodyParams1);
                } else if (type == 3) {
                    // Type 3 reuses the activity's bodyParams object and overwrites its mobile and
                    // code.
                    bodyParams.mobile = mobile;
                    bodyParams.code = s.toString();
                    presenter.changeMobile(bodyParams);
                }
            }
        });
    }

    @Override
    protected void initView() {

        LoginCodeActivityInjectorImpl.builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onCodeSent(BaseResponse response) {
        showToast(response.getMsg());
        // The countdown starts only on this callback, so tv_code stays clickable until it arrives.
        countDownTimer.start();
    }

    @Override
    protected LoginCodePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onLoginSuccess(LoginEntity account) {
        Log.e("用户信息",account.toString());
        // Both branches store credentials and log in to HxManager. Only the Main path sets
        // "open_m_m" and closes the login screens.
        if (account.hasEnterpriseName()) {
            Main.start(LoginCodeActivity.this);
            PrefsUtils.put(this, "open_m_m", true);
            // This activity registered for the same action in initData, so the broadcast also
            // closes it.
            sendBroadcast(new Intent("finish_activity"));
        } else {
            NameEmailActivity.start(LoginCodeActivity.this);
        }
        PrefsUtils.put(this, "hx_name", account.getHx_name());
        PrefsUtils.put(this, "hx_pwd", account.getHx_pwd());
        PrefsUtils.put(this, "avatar", account.getHead_portrait());
        HxManager.login(account.getHx_name(), account.getHx_pwd());
        KeyboardUtils.hideKeyboard(this, mVerificationCodeEditText);
        PrefsUtils.put(LoginCodeActivity.this, "token", account.getToken());
        PrefsUtils.put(LoginCodeActivity.this, "login_user_id", account.getJpush_id());
    }

    @Override
    public void onMobileChangeResult(BaseResponse response) {
        showToast(response.getMsg());
        // Only code 200 closes the screen; any other result shows the server message and keeps the
        // screen open for another try.
        if (response.getCode() == 200) {
            finish();
        }
    }


    /**
     * The countdown disables tv_code while it runs, so this fires only before the first onCodeSent
     * or after the timer ends.
     */
    @OnClick(R.id.tv_code)
    void getCode() {
        presenter.sendCode(new BodyParams1(mobile));
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the resend text, re-enables tv_code and hides the seconds view.
         */
        @Override
        public void onFinish() {
            tv_code.setText(getResources().getString(R.string.login_get_code));
            tv_code.setEnabled(true);
            tv_code_s.setVisibility(View.GONE);
        }

        /**
         * Example: with 45,300 ms left, integer division shows 45; tv_code is disabled again on
         * every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setEnabled(false);
            tv_code_s.setVisibility(View.VISIBLE);
            tv_code_s.setText("" + (millisUntilFinished / 1000));
            tv_code.setText("秒后重新获取");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
