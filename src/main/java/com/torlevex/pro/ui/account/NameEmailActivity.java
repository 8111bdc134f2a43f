/*
 * Collects a name and an email as the first step of account setup. Two text watchers keep the next
 * button enabled only while both fields hold non-blank text. next() checks the email format,
 * copies both trimmed values into the inherited bodyParams and starts CompanyPersonalActivity with
 * that object as the "bodyParams" extra. A FinishActivityBroadCastReceiver is registered in
 * initData and unregistered in onDestroy, so a later "finish_activity" broadcast can reach this
 * screen.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;
import com.torlevex.pro.broadcast.FinishActivityBroadCastReceiver;

import app.util.ClickUtils;
import app.util.PhoneValidator;

public class NameEmailActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_email) EditText et_email;

    private FinishActivityBroadCastReceiver receiver;

    /**
     * Starts the screen only when ClickUtils.isValidClick accepts the call for the given activity;
     * otherwise nothing opens.
     */
    public static void start(Activity activity) {

        if (ClickUtils.isValidClick(activity)) {

            Intent intent = new Intent(activity, NameEmailActivity.class);

            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_email;
    }

    @Override
    protected void initData() {

        // Kept in a field so onDestroy can unregister this same receiver object.
        receiver = new FinishActivityBroadCastReceiver(this);

        // Registered for the "finish_activity" action, so a broadcast with that action reaches
        // this receiver while the activity is alive. onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter("finish_activity"));

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both fields are checked after trimming, not just the one being edited. For
                // example, name "Li" with email "   " leaves the button disabled.
                if (!TextUtils.isEmpty(et_name.getText().toString().trim()) && !TextUtils.isEmpty(et_email.getText().toString().trim())) {

                    btn_next.setEnabled(true);

                } else {

                    btn_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s){

            }
        });

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as the name watcher. Both watchers are needed because editing either
                // field can change the result.
                if (!TextUtils.isEmpty(et_name.getText().toString().trim()) && !TextUtils.isEmpty(et_email.getText().toString().trim())) {

                    btn_next.setEnabled(true);

                } else {

                    btn_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s){

            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

        initToolbar();

    }

    @OnClick(R.id.btn_next)
    void next() {

        // The watchers only check that the fields are non-empty. This format check is what
        // actually blocks navigation, showing a toast instead.
        if (PhoneValidator.isEmail(et_email.getText().toString().trim())) {

            this.bodyParams.name = et_name.getText().toString().trim();

            this.bodyParams.email = et_email.getText().toString().trim();

            Intent intent = new Intent(this, CompanyPersonalActivity.class);

            // Sent under the key "bodyParams", the key OpenMMActivity reads back with
            // getSerializableExtra.
            intent.putExtra("bodyParams", bodyParams);

            startActivity(intent);

        } else {

            showToast("请输入正确的邮箱");

        }


    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initData. If it stays registered, the receiver and the
        // activity it holds leak past destruction.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
