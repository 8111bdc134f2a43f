/*
 * Shows the user's profile and lets each field be edited. Every change is saved through
 * PropertyPresenter.saveUserInfo with one shared BodyParams. Name, company, email and address are
 * typed into a PopupModifyInfo, and education comes from a local picker. Description, signature,
 * industry, labels and hobbies come back from child activities under request codes 1 to 6 in
 * onActivityResult. loadPersonalInfo fills showPersonalInfo, loadProperty supplies option lists
 * through showProperty, and each save's answer arrives in onResult. Destroying the screen sends a
 * local personal_info_reload broadcast.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.popup.PopupModifyInfo;
import com.torlevex.pro.ui.account.IndustryActivity;
import com.torlevex.pro.ui.account.SelectPropertyActivity;
import com.torlevex.pro.ui.account.TitlesActivity;

import app.di.activity.PersonalInfoActivityComponent;
import app.presenter.common.PropertyPresenter;
import app.ui.personal.view.PersonalInfoView;
import app.util.ClickUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PersonalInfoActivity extends BaseMvpActivity<PropertyPresenter> implements PersonalInfoView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_edu)
    TextView tvEdu;

    /**
     * Injected in initView and handed to the base class by createPresenter.
     */
    PropertyPresenter presenter;

    /**
     * Shared by every edit, and cleared only when a submit is refused. Each submit therefore also
     * resends every field set by earlier edits.
     */
    private BodyParams params = new BodyParams();
    /**
     * Option lists for industry, labels and hobbies; null until showProperty runs.
     */
    private PropertyEntity property;
    private PopupModifyInfo modifyPopup;
    com.bigkoo.pickerview.view.OptionsPickerView educationPicker;
    /**
     * Last loaded profile; null until showPersonalInfo runs, and the text edit handlers check it.
     */
    private PersonalInfoEntity info;

    //创建学历选择器
    private void setupEducationPicker() {
        List<String> educationList = new ArrayList<>();
        educationList.add("专科");
        educationList.add("本科");
        educationList.add("硕士");
        educationList.add("博士");
        educationList.add("高中");
        educationList.add("初中");
        educationList.add("中专");
        educationList.add("小学");

        // options1 is the zero-based row and is sent as a one-based string, so picking 本科, the
        // second row, sends "2". The save goes out at once.
        educationPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            params.education = "" + (options1 + 1);
            presenter.saveUserInfo(params);
        }).build();

        educationPicker.setPicker(educationList, null, null);
    }

    /**
     * 启动个人资料
     */
    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
        }
    }

    @Override
    public void showPersonalInfo(PersonalInfoEntity info) {
        // The edit handlers read info, so they do nothing until this has run.
        this.info = info;
        tvName.setText(info.getName());
        tvCompany.setText(info.getEnterprise_name());
        tvCareer.setText(info.getTitle());
        tvIndustry.setText(info.getIndustry());
        tvDesc.setText(info.getDescription());
        tvAddress.setText(info.getAddress());
        // Joins the items with a space before each one, so ["a", "b"] shows " a b" with a leading
        // space.
        String label = "";
        for (int i = 0; i < info.getLabel().size(); i++) {
            label += " " + info.getLabel().get(i);
        }
        tvLabel.setText(label);
        String hobby = "";
        for (int i = 0; i < info.getHobby().size(); i++) {
            hobby += " " + info.getHobby().get(i);
        }
        tvHobby.setText(hobby);
        tvSignature.setText(info.getMotto());
        tvEmail.setText(info.getEmail());
        tvEdu.setText(info.getDegree());
        tvEdu.setText(info.getEdu());

        // Keeps the current name in params so every later save resends it.
        params.name = info.getName();
    }

    @Override
    protected void initData() {
        // The hobby, label and industry clicks read the property response, so they do nothing
        // until loadProperty has returned.
        presenter.loadPersonalInfo(params);
        presenter.loadProperty(params);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        initToolbar("我的资料");

        modifyPopup = new PopupModifyInfo(this);
        modifyPopup.setPopupGravity(Gravity.CENTER);
        // Positions 0, 1, 2 and 4 set name, company, email and address, matching the
        // setEditContent calls below. Any other position changes no field but still saves.
        modifyPopup.setOnItemsClickListener((position, content) -> {
            if (position == 0) {
                params.name = content;
            } else if (position == 1) {
                params.enterprise_name = content;
            } else if (position == 2) {
                params.email = content;
            } else if (position == 4) {
                params.address = content;
            }
            presenter.saveUserInfo(params);
        });
        modifyPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Calls clear on every close, before the popup is reused for another field.
                modifyPopup.clear();
            }
        });

        // Returning true consumes the long press, so releasing it does not also fire the click
        // that opens the email editor.
        tvEmail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        setupEducationPicker();
    }

    @Override
    protected void initView() {
        PersonalInfoActivityComponent.builder()
                .component(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected PropertyPresenter createPresenter() {
        return presenter;
    }

    /**
     * code is both the request code and an extra for the child, and the result returns to
     * onActivityResult under it: 3 for labels, 4 for hobbies. The Serializable cast needs the
     * list's runtime class to be serializable.
     */
    public void startSelectActivity(List<PropertyEntity.PropertyBean> list, int code, boolean isChoice) {
        Intent intent = new Intent(this, SelectPropertyActivity.class);
        intent.putExtra("data", (Serializable) list);
        intent.putExtra("code", code);
        intent.putExtra("isChoice", isChoice);
        startActivityForResult(intent, code);
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        // Code 200 reloads the profile so the views show the saved values. Any other code shows
        // the server message and drops the refused edit, so later edits are not sent with it.
        if (baseResponse.getCode() == 200) {
            presenter.loadPersonalInfo(params);
        } else {
            showToast(baseResponse.getMsg());
            params = new BodyParams();
            // Keeps the current name, as showPersonalInfo does, so the next save still carries it.
            params.name = info == null ? null : info.getName();
        }
    }

    @OnClick({R.id.tv_address, R.id.rl_address})
    void address() {
        if (info == null) return;
        // Position 4 pairs with the address branch of the popup listener.
        modifyPopup.setEditContent(4, info.getAddress());
        modifyPopup.showPopupWindow();
    }

    @OnClick(R.id.rl_career)
    void career() {
        TitlesActivity.start(this);
    }

    @Override
    public void showProperty(PropertyEntity property) {
        this.property = property;
    }

    @OnClick(R.id.rl_desc)
    void desc() {
        if (info == null) return;
        Intent intent = new Intent(this, PersonalDescSignActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("content", info.getDescription());
        // Request 5 stores the returned text as description.
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.rl_edu)
    void edu() {
        // Opens even before the profile loads; the picker's save does not read info.
        educationPicker.show();
    }

    @OnClick({R.id.tv_email, R.id.rl_email})
    void email() {
        if (info == null) return;
        modifyPopup.setEditContent(2, info.getEmail());
        modifyPopup.showPopupWindow();
    }

    @OnClick(R.id.rl_hobby)
    void hobby() {
        if (property == null) return;
        // Request 4 with multiple choice; the returned id list becomes params.hobby.
        startSelectActivity(property.getHobby(), 4, true);
    }

    @OnClick(R.id.rl_industry)
    void industry() {
        if (property == null) return;
        Intent intent = new Intent(this, IndustryActivity.class);
        intent.putExtra("data", (Serializable) property.getIndustry());
        // Request 1 expects an id extra back for the industry.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_label)
    void label() {
        if (property == null) return;
        // Request 3 with multiple choice; the returned list becomes params.label.
        startSelectActivity(property.getLabel(), 3, true);
    }

    @OnClick(R.id.tv_company)
    void modifyCompany() {
        if (info == null) return;
        // Position 1 pairs with the company branch of the popup listener.
        modifyPopup.setEditContent(1, info.getEnterprise_name());
        modifyPopup.showPopupWindow();
    }

    @OnClick(R.id.tv_name)
    void modifyName() {
        if (info == null) return;
        // Position 0 pairs with the name branch of the popup listener.
        modifyPopup.setEditContent(0, info.getName());
        modifyPopup.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK saves; a cancelled child leaves params unchanged. A missing id extra
        // becomes -1. A request code outside 1 to 6 sets no field but still resubmits everything
        // params already holds.
        if (resultCode == RESULT_OK) {
            data.getStringExtra("name");
            switch (requestCode) {
                case 1:
                    params.industry_id = data.getIntExtra("id", -1);
                    break;
                case 2:
                    params.title_id = data.getIntExtra("id", -1);
                    break;
                case 3:
                    params.label = data.getIntegerArrayListExtra("list");
                    break;
                case 4:
                    params.hobby = data.getIntegerArrayListExtra("list");
                    break;
                case 5:
                    params.description = data.getStringExtra("content");
                    break;
                case 6:
                    params.motto = data.getStringExtra("content");
                    break;
            }
            presenter.saveUserInfo(params);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sent on every destroy, whether or not anything was saved.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("personal_info_reload"));
    }

    @OnClick(R.id.rl_sign)
    void sign() {
        if (info == null) return;
        Intent intent = new Intent(this, PersonalDescSignActivity.class);
        intent.putExtra("position", 1);
        intent.putExtra("content", info.getMotto());
        // Request 6 stores the returned text as motto.
        startActivityForResult(intent, 6);
    }
}
