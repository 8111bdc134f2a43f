/*
 * Final setup step: collects a description and saves the profile. initData takes the BodyParams
 * passed in the "bodyParams" extra, and initView injects PersonalInfoPresenter, which
 * createPresenter hands to the base class. commit() adds the trimmed description and calls
 * saveProfile. The presenter answers through onProfileSaved, which on code 200 records the
 * "open_m_m" preference, opens Main, broadcasts "finish_activity" and closes this screen.
 */
package com.torlevex.pro.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.ui.Main;

import app.account.ProfileView;
import app.di.activity.OpenMMActivityInjectorImpl;
import app.presenter.account.PersonalInfoPresenter;
import app.util.PrefsUtils;

public class OpenMMActivity extends BaseMvpActivity<PersonalInfoPresenter> implements ProfileView {

    @Inject
    PersonalInfoPresenter presenter;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.et_desc)
    EditText et_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_m_m;
    }

    @Override
    protected void initData() {
        // Replaces the inherited bodyParams with the object passed in the extra, so fields set on
        // earlier screens reach saveProfile.
        bodyParams = (BodyParams) getIntent().getSerializableExtra("bodyParams");
    }

    @Override
    protected void initView() {

        // createPresenter returns the injected field, so this injection has to happen before the
        // base class asks for the presenter.
        OpenMMActivityInjectorImpl.builder().setComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar();
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Tests the untrimmed text; commit() trims the description before storing it.
                if (TextUtils.isEmpty(s)) {

                    btn_commit.setEnabled(false);

                } else {

                    btn_commit.setEnabled(true);

                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Required by ProfileView. This screen never requests properties, so there is nothing to show.
     */
    @Override public void showProperty(PropertyEntity propertyEntity) {

    }

    @Override public void onProfileSaved(BaseResponse baseResponse) {

        showToast(baseResponse.getMsg());

        // Only code 200 counts as success. Any other code leaves the form open, with the server
        // message already shown as a toast.
        if (baseResponse.getCode() == 200) {

            PrefsUtils.put(this, "open_m_m", Boolean.TRUE);

            Main.start(this);
            // Closes the login and onboarding screens still open under this one.
            sendBroadcast(new android.content.Intent("finish_activity"));

            finish();
        }
    }

    @OnClick(R.id.btn_commit)
    void commit() {

        bodyParams.description = et_desc.getText().toString().trim();

        presenter.saveProfile(bodyParams);
    }


}
