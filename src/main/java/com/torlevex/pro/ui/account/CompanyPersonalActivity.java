/*
 * Company-details step of the profile flow. It collects a company name, an industry and a title
 * into the BodyParams object received from the previous screen and then hands that object on to
 * LabelHobbyActivity. The industry choices come from a presenter call whose result arrives through
 * showProperty. Industry and title picks come back through onActivityResult. The next button is
 * enabled only when the name is non-empty and both ids are set, and this check runs after each
 * text change and each pick.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.broadcast.FinishActivityBroadCastReceiver;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.account.ProfileView;
import app.di.activity.CompanyPersonalActivityInjectorImpl;
import app.presenter.account.PersonalInfoPresenter;

import java.io.Serializable;

public class CompanyPersonalActivity extends BaseMvpActivity<PersonalInfoPresenter> implements ProfileView {

    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Filled by the injector in initView and returned by createPresenter. It is null until
     * injection has run.
     */
    PersonalInfoPresenter presenter;
    /**
     * Stays null until showProperty delivers the loaded data, and the industry click checks that
     * before opening the picker.
     */
    private PropertyEntity propertyEntity;
    private FinishActivityBroadCastReceiver finishActivityBroadCastReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_personal;
    }

    @Override
    protected void initData() {
        finishActivityBroadCastReceiver = new FinishActivityBroadCastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity");
        this.registerReceiver(finishActivityBroadCastReceiver, intentFilter);
        // The object from the previous step is carried through and extended here rather than
        // rebuilt. The request in the next line sends a fresh empty BodyParams instead.
        bodyParams = (BodyParams) getIntent().getSerializableExtra("bodyParams");
        presenter.loadProperty(new BodyParams());
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar();
        et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button turns on only if the trimmed name is non-empty and both ids are
                // non-null. A name made only of spaces, or a missing pick, keeps it off.
                if (!TextUtils.isEmpty(et_company.getText().toString().trim()) && bodyParams.industry_id != null && bodyParams.title_id != null) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        // Injection fills the presenter field. It must run before createPresenter or initData use
        // that field.
        CompanyPersonalActivityInjectorImpl.CompanyPersonalActivityInjectorImplBuilder builder = CompanyPersonalActivityInjectorImpl.builder();
        builder.setComponent(getAppComponent());
        builder.build().inject(this);

    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showProperty(PropertyEntity entity) {
        this.propertyEntity = entity;
    }

    @Override
    public void onProfileSaved(BaseResponse baseResponse) {

    }

    @OnClick(R.id.tv_industry)
    void industry() {
        // If the properties have not arrived, or loading failed, a tap requests them again instead
        // of opening an empty picker, and the user must tap again once they load.
        if (propertyEntity != null) {
            Intent intent = new Intent(this, IndustryActivity.class);
            intent.putExtra("data", (Serializable) propertyEntity.getIndustry());
            startActivityForResult(intent, 1);
        } else {
            // Retries the load. The picker opens only on a later tap, after showProperty has
            // stored the result.
            presenter.loadProperty(new BodyParams());
        }
    }

    @OnClick(R.id.tv_title)
    void title() {
        TitlesActivity.start(this);
    }

    @OnClick(R.id.btn_next)
    void next() {
        // Only the name is set here. The industry and title ids were already written into
        // bodyParams by onActivityResult.
        bodyParams.enterprise_name = et_company.getText().toString().trim();
        Intent intent = new Intent(this, LabelHobbyActivity.class);
        intent.putExtra("bodyParams", bodyParams);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so the earlier selection and button state stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            switch (requestCode) {
                case 1:
                    // If the result has no id, -1 is stored. It is not null, so it still counts as
                    // chosen when the button state is checked.
                    bodyParams.industry_id = data.getIntExtra("id", -1);
                    tv_industry.setText(name);
                    tv_industry.setTextColor(Color.parseColor("#666666"));
                    if (!TextUtils.isEmpty(et_company.getText().toString().trim()) && bodyParams.industry_id != null && bodyParams.title_id != null) {
                        btn_next.setEnabled(true);
                    } else {
                        btn_next.setEnabled(false);
                    }
                    break;
                case 2:
                    bodyParams.title_id = data.getIntExtra("id", -1);
                    tv_title.setText(name);
                    tv_title.setTextColor(Color.parseColor("#666666"));
                    if (!TextUtils.isEmpty(et_company.getText().toString().trim()) && bodyParams.industry_id != null && bodyParams.title_id != null) {
                        btn_next.setEnabled(true);
                    } else {
                        btn_next.setEnabled(false);
                    }
                    break;
            }
        }
        // The base class sees every result, including ones this method handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in initData.
        unregisterReceiver(finishActivityBroadCastReceiver);
        super.onDestroy();
    }

}
