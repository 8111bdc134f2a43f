/*
 * Screen where the user types a mobile number to bind or change it, then moves on to a code check
 * in LoginCodeActivity. The launcher passes type and tag extras. Type 1 selects the bind wording
 * and code mode 2, and any other type selects the change wording and mode 3. While this screen is
 * open, it listens for a "finish_activity" broadcast and stops listening in onDestroy.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.util.ClickUtils;
import app.util.PhoneValidator;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.broadcast.FinishActivityBroadCastReceiver;

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Taken from the "type" extra, which is 0 when no extra is given. Only the value 1 is treated
     * specially, so 0 and 2 both take the change path.
     */
    private int bindType;
    private FinishActivityBroadCastReceiver finishActivityBroadCastReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initData() {
        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, or onDestroy throws for an unregistered receiver or a registered one leaks.
        finishActivityBroadCastReceiver = new FinishActivityBroadCastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity");
        this.registerReceiver(finishActivityBroadCastReceiver, intentFilter);
        bindType = getIntent().getIntExtra("type", 0);
        tv_title.setText(bindType == 1 ? "绑定手机" : "更换手机");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly 11 characters. The raw text is counted, so
                // spaces count too, while the click handler trims them before validating.
                btn_login.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /** 点击下一步  验证手机号*/
        btn_login.setOnClickListener(v -> {
            String userPhone = et_mobile.getText().toString().trim();
            // Validity is still checked on click because 11 characters need not be a valid number.
            // With type 1 the code screen gets mode 2, and with type 3 it gets mode 3. The tag
            // extra is passed on unchanged, and this screen finishes so back does not return to
            // it.
            if (PhoneValidator.isValidPhone(userPhone)) {
                LoginCodeActivity.start(this, userPhone, bindType == 1 ? 2 : 3, getIntent().getStringExtra("tag"));
                finish();
            } else {
                showToast(getResources().getString(R.string.login_mobile_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initData registered.
        unregisterReceiver(finishActivityBroadCastReceiver);
        super.onDestroy();
    }

    /**
     * Starts the screen only when ClickUtils allows the click, which keeps repeated taps from
     * opening several copies.
     */
    public static void start(Activity activity, String tag, int type) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, BindMobileActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        }
    }
}
