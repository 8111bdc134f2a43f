/*
 * Collects optional profile details and saves them through PersonalInfoPresenter. Each pick button
 * opens a child screen with its own request code: 1 for industry, 2 title, 3 labels, 4 hobbies.
 * onActivityResult writes the returned ids into profileParams and the chosen names into the
 * matching text views. commit() adds the typed fields and saves. A response with code 200 finishes
 * the screen, and onDestroy opens Main whenever the screen is finishing.
 */
package com.torlevex.pro.ui.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import app.di.activity.WriteUserDataActivityInjectorImpl;
import app.presenter.account.PersonalInfoPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * Profile details form. It loads the property choices, gets industry, title, labels and hobbies
 * from child screens, then saves everything through profileParams.
 */
public class WriteUserDataActivity extends BaseMvpActivity<PersonalInfoPresenter> implements ProfileView {

    @BindView(R.id.tv_industry)
    TextView tv_industry;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_label)
    TextView tv_label;

    @BindView(R.id.tv_hobby)
    TextView tv_hobby;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_company_name) EditText et_company_name;

    @BindView(R.id.et_email) EditText et_email;

    @BindView(R.id.et_desc) EditText et_desc;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @Inject
    PersonalInfoPresenter presenter;

    private PropertyEntity propertyEntity;

    /**
     * Starts as a new BodyParams rather than one passed in. It gathers picks from onActivityResult
     * and typed fields from commit().
     */
    private BodyParams profileParams = new BodyParams();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_user_data;
    }

    @Override
    protected void initData() {

        // The pick handlers read propertyEntity, which stays null until showProperty runs; a tap
        // before then opens nothing.
        presenter.loadProperty(new BodyParams());
    }

    @Override
    protected void initView() {

        WriteUserDataActivityInjectorImpl.builder().setComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        initToolbar("补充资料");

        et_name.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts characters before trimming, so "A" keeps commit disabled and "Al" enables
                // it.
                if (s.length() >= 2) {

                    btn_commit.setEnabled(true);

                } else {

                    btn_commit.setEnabled(false);

                }

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.tv_hobby)
    void hobby() {

        if (propertyEntity != null) {
            // Labels and hobbies are multi-choice, so their results come back as an id list. Code
            // 4 also gives SelectPropertyActivity its default title.
            startSelectProperty(propertyEntity.getHobby(), 4, true);
        }

    }

    @OnClick(R.id.tv_industry)
    void industry() {

        if (propertyEntity == null) {
            return;
        }

        Intent intent = new Intent(this, IndustryActivity.class);

        // Industry uses its own screen; its result is read as a single "id" under request code 1.
        intent.putExtra("data", (Serializable) propertyEntity.getIndustry());

        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_title)
    void title() {

        if (propertyEntity != null) {
            // Title is single-choice, so its result arrives as one "id" under request code 2.
            startSelectProperty(propertyEntity.getTitle(), 2, false);
        }
    }

    @OnClick(R.id.tv_label)
    void label() {

        if (propertyEntity != null) {
            startSelectProperty(propertyEntity.getLabel(), 3, true);
        }

    }

    @OnClick(R.id.btn_commit)
    void commit() {

        // Name is always written, even when empty after trimming. The other three are set only
        // when non-empty, so a blank field leaves any earlier value in profileParams untouched.
        this.profileParams.name = et_name.getText().toString().trim();

        String enterpriseName = et_company_name.getText().toString().trim();

        String email = et_email.getText().toString().trim();

        String desc = et_desc.getText().toString().trim();

        if (!TextUtils.isEmpty(enterpriseName)) {

            this.profileParams.enterprise_name = enterpriseName;
        }

        if (!TextUtils.isEmpty(email)) {

            this.profileParams.email = email;
        }

        if (!TextUtils.isEmpty(desc)) {

            this.profileParams.description = desc;
        }
        presenter.saveProfile(this.profileParams);
    }

    public void startSelectProperty(List<PropertyEntity.PropertyBean> data, int code, boolean isChoice) {

        Intent intent = new Intent(this, SelectPropertyActivity.class);

        intent.putExtra("data", (Serializable) data);

        intent.putExtra("code", code);

        intent.putExtra("isChoice", isChoice);

        // code doubles as the request code, which is how onActivityResult tells the four results
        // apart.
        startActivityForResult(intent, code);

    }

    @Override public void showProperty(PropertyEntity propertyEntity) {

        this.propertyEntity = propertyEntity;
    }

    @Override public void onProfileSaved(BaseResponse baseResponse) {

        showToast(baseResponse.getMsg());

        if (baseResponse.getCode() == 200) {

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing, so a previous pick stays in place.
        if (resultCode == RESULT_OK) {

            String name = data.getStringExtra("name");

            switch (requestCode) {

                case 1:

                    // Falls back to -1 when the result carries no "id".
                    this.profileParams.industry_id = data.getIntExtra("id", -1);

                    tv_industry.setText(name);

                    break;

                case 2:

                    this.profileParams.title_id = data.getIntExtra("id", -1);

                    tv_title.setText(name);
                    break;

                case 3:

                    // Replaces, rather than merges with, any earlier label list.
                    this.profileParams.label = data.getIntegerArrayListExtra("list");

                    tv_label.setText(name);
                    break;

                case 4:

                    this.profileParams.hobby = data.getIntegerArrayListExtra("list");

                    tv_hobby.setText(name);
                    break;
                default:

                    break;

            }
        }
        // Runs for every result, after the handling above, so the base class still receives it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Main opens when this screen is finished, whether after a successful save or a back
        // press; a configuration change that recreates the form opens nothing.
        if (isFinishing()) {
            Main.start(this);
        }

    }


}
