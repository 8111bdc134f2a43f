/*
 * Runs the first login screen, which offers phone-number login and WeChat login, both gated on
 * privacy consent. For phone login, the button enables at 11 characters, and its click checks the
 * number and consent before handing off to LoginCodeActivity with type 1. WeChat login sends an
 * authorization request, and onResume picks up a code stored in preferences under "wx_code" and
 * passes it to presenter.login. showLoginInfo then either saves the credentials and moves to Main
 * or NameEmailActivity, or, when the response carries a tag, sends the user to BindMobileActivity.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.app.AppConfig;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.broadcast.FinishActivityBroadCastReceiver;
import com.torlevex.pro.hx.HxManager;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.popup.PopupPrivate;
import com.torlevex.pro.ui.Main;
import com.torlevex.pro.ui.common.WebUrlActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.LoginView;
import app.util.ClickUtils;
import app.util.PhoneValidator;
import app.util.PrefsUtils;
import app.di.activity.LoginActivityInjectorImpl;
import app.presenter.account.LoginPresenter;

import javax.inject.Inject;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.tv_login_deal)
    TextView tv_login_deal;
    @BindView(R.id.btn_login)
    Button btn_login;
    @Inject
    LoginPresenter presenter;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    /**
     * Reused for each WeChat login attempt; onResume sets only code and clears token before
     * sending it.
     */
    private BodyParams loginParams = new BodyParams();

    private IWXAPI wxApi;

    private PopupPrivate privacyPopup;
    /**
     * Loaded from the "isAgree" preference in initPresenter and set by the popup's listener; both
     * login paths stop while it is false.
     */
    private boolean agreed = false;
    private FinishActivityBroadCastReceiver finishReceiver;

    /**
     * The linked ranges are fixed character offsets into R.string.login_deal: 7 to 15 opens
     * WebUrlActivity with 0, and 16 to the end opens it with 2. Changing the string's wording
     * means moving these offsets, and a string shorter than 16 characters makes setSpan throw.
     */
    private void initDealText() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_deal));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8CA5FF")), 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUrlActivity.start(LoginActivity.this, 0);
            }

            // Overriding without calling super keeps both the default link colour and the
            // underline off; the colour comes from the ForegroundColorSpan on the same range.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(agreementSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8CA5FF")), 16, getResources().getString(R.string.login_deal).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUrlActivity.start(LoginActivity.this, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacySpan, 16, getResources().getString(R.string.login_deal).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_login_deal.setHighlightColor(Color.TRANSPARENT);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the pressed-link background.
        tv_login_deal.setMovementMethod(LinkMovementMethod.getInstance());
        tv_login_deal.setText(spannableString);
    }

    /**
     * Registers the app with the WeChat SDK under AppConfig.wxAppId; wxLogin relies on wxApi being
     * set here from initData.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
        wxApi.registerApp(AppConfig.wxAppId);
    }

    /**
     * ClickUtils.isValidClick gates the launch, so a rejected click starts nothing.
     */
    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        registerReceiver(finishReceiver = new FinishActivityBroadCastReceiver(this), new IntentFilter("finish_activity"));
        initWxApi();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initDealText();
        new BodyParams1();
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabling depends on length alone; the click handler trims the input and
                // validates it with PhoneValidator before going on.
                btn_login.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A View keeps only one click listener, so this lambda and the one ButterKnife attaches
        // for login() replace each other, and whichever is set later is the one that runs.
        btn_login.setOnClickListener(v -> {
            String mobile = et_mobile.getText().toString().trim();
            if (PhoneValidator.isValidPhone(mobile)) {
                // Without consent the popup is shown again and no code screen is opened.
                if (!agreed) {
                    showToast("请同意用户隐私政策");
                    privacyPopup.showPopupWindow();
                    return;
                }
                // Type 1 makes LoginCodeActivity verify the code as a plain login; that branch
                // never reads the empty tag.
                LoginCodeActivity.start(this, mobile, 1, "");
            } else {
                showToast(getResources().getString(R.string.login_mobile_error));
            }
        });
        agreed = (boolean) PrefsUtils.get(this, "isAgree", false);
        // The popup is shown on every creation, even when consent is already stored; agreeing sets
        // the flag and persists it so it survives restarts.
        privacyPopup = new PopupPrivate(this);
        privacyPopup.setPopupGravity(Gravity.CENTER);
        privacyPopup.showPopupWindow();
        privacyPopup.setOnItemsClickListener(v -> {
            agreed = true;
            PrefsUtils.put(this, "isAgree", true);
            privacyPopup.dismiss();
        });
    }

    @Override
    protected void initView() {

        LoginActivityInjectorImpl.builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return presenter;
    }

    @OnClick(R.id.iv_wx)
    void wxLogin() {
        // Same consent check as the phone button; after it, WeChat must be installed before the
        // authorization request is sent.
        if (!agreed) {
            showToast("请同意用户隐私政策");
            privacyPopup.showPopupWindow();
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            showToast("手机上未检测到微信");
            return;
        }
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests WeChat's user-info scope.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    /**
     * Empty; the phone-login logic lives in the lambda set in initPresenter.
     */
    @OnClick(R.id.btn_login)
    void login() {

    }

    @Override
    public void showLoginInfo(LoginEntity loginEntity) {
        Log.e("data",loginEntity.toString());
        // An empty tag means the account is logged in directly; a non-empty tag is passed to
        // BindMobileActivity with mode 1 so a mobile number can be bound first.
        if (TextUtils.isEmpty(loginEntity.getTag())) {
            // As in LoginCodeActivity: a user with a company goes to Main, a new one to
            // NameEmailActivity; both store the credentials.
            if (loginEntity.hasEnterpriseName()) {
                Main.start(this);
                PrefsUtils.put(this, "open_m_m", true);
            } else {
                NameEmailActivity.start(this);
            }
            PrefsUtils.put(LoginActivity.this, "hx_name", loginEntity.getHx_name());
            PrefsUtils.put(LoginActivity.this, "hx_pwd", loginEntity.getHx_pwd());
            PrefsUtils.put(LoginActivity.this, "avatar", loginEntity.getHead_portrait());
            HxManager.login(loginEntity.getHx_name(), loginEntity.getHx_pwd());
            PrefsUtils.put(LoginActivity.this, "token", loginEntity.getToken());
            PrefsUtils.put(LoginActivity.this, "login_user_id", loginEntity.getJpush_id());
            // Only the direct-login path closes this screen; the binding path leaves it on the
            // back stack.
            finish();
        } else {
            BindMobileActivity.start(LoginActivity.this, loginEntity.getTag(), 1);
        }
        // Removing the code here and in onResume means each WeChat code is sent at most once.
        PrefsUtils.remove(this, "wx_code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending WeChat login shows up as a non-empty code when the screen resumes; the empty
        // default means there is nothing to send.
        String code = (String) PrefsUtils.get(this, "wx_code", "");
        if (!TextUtils.isEmpty(code)) {
            loginParams.token = null;
            loginParams.code = code;
            presenter.login(loginParams);
        }
        // Cleared unconditionally so that returning to this screen later does not resend the same
        // code.
        PrefsUtils.remove(this, "wx_code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
