/*
 * Collects a school and an education level for education verification, then hands off to the
 * upload screen. The school comes from a text popup and the level from a one-column picker. Both
 * are written to the inherited bodyParams and shown in tv_school and tv_edu. diploma() checks that
 * both are set, starts UploadProveOneActivity with code 4 and the two values, and closes this
 * screen. The popup and the picker are built in initPresenter, so the click handlers rely on that
 * having run.
 */
package com.torlevex.pro.ui.personal.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.popup.PopupModifyInfo;
import com.torlevex.pro.wedget.OnItemsClickListener.OnItemEditListener;

import app.di.activity.EduAuthActivityInjectorImpl;
import app.view.BaseView;
import app.presenter.common.PlaceholderPresenter;
import app.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class EduAuthActivity extends BaseMvpActivity<PlaceholderPresenter> implements BaseView {

    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_edu)
    TextView tv_edu;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.rl_diploma)
    RelativeLayout rl_diploma;

    PlaceholderPresenter presenter;

    private PopupModifyInfo schoolPopup;
    /**
     * This stays null until setupEducationPicker runs from initPresenter, and education() shows
     * it.
     */
    com.bigkoo.pickerview.view.OptionsPickerView educationPicker;

    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)){
            Intent intent = new Intent(activity, EduAuthActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_auth;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("学历认证");

        schoolPopup = new PopupModifyInfo(this);
        schoolPopup.setPopupGravity(Gravity.CENTER);
        schoolPopup.setEditContent(3, "");
        schoolPopup.setOnItemsClickListener(new OnItemEditListener() {
            @Override
            public void onItemEdit(int options, String content) {
                // An empty entry is stored as it is, and diploma() then rejects it.
                bodyParams.school = content;
                // Once a value is set, the text turns #666666.
                tv_school.setTextColor(Color.parseColor("#666666"));
                tv_school.setText(content);
            }
        });

        setupEducationPicker();
    }

    @Override
    protected void initView() {
        EduAuthActivityInjectorImpl.EduAuthActivityInjectorImplBuilder builder = EduAuthActivityInjectorImpl.builder();
        builder.setComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected PlaceholderPresenter createPresenter() {
        return presenter;
    }

    @OnClick({R.id.tv_school, R.id.rl_school})
    void school(){
        // Loads the current school into the popup before each showing, so the popup opens with the
        // last value entered.
        schoolPopup.setEditContent(3, bodyParams.school);
        schoolPopup.showPopupWindow();
    }

    @OnClick(R.id.rl_education)
    void education(){
        educationPicker.show();
    }

    @OnClick(R.id.rl_diploma)
    void diploma(){
        // The school is checked before the level, so when both are empty only the school toast
        // shows.
        if (TextUtils.isEmpty(bodyParams.school)){
            showToast("请输入毕业院校");
            return;
        }
        if (TextUtils.isEmpty(bodyParams.education)){
            showToast("请选择学历");
            return;
        }
        UploadProveOneActivity.startWithEducation(this, 4, bodyParams.school, bodyParams.education);
        // Because finish() follows the start right away, backing out of the upload screen does not
        // return here.
        finish();
    }

    private void setupEducationPicker(){
        List<String> list = new ArrayList<>();
        list.add("专科");
        list.add("本科");
        list.add("硕士");
        list.add("博士");
        list.add("高中");
        list.add("初中");
        list.add("中专");
        list.add("小学");
        educationPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Only the first-column index is used. It indexes this list, so the list must match
            // the one passed to the picker below, entry for entry and in the same order. The code
            // sent is index + 1, as PersonalInfoActivity sends it.
            bodyParams.education = "" + (options1 + 1);
            // For example, picking the second entry, 本科, stores "2" and shows 本科.
            tv_edu.setText(list.get(options1));
            tv_edu.setTextColor(Color.parseColor("#666666"));
        }).build();
        // Only the first list is given, so the picker has one column and options2 and options3 go
        // unused.
        educationPicker.setPicker(list, null, null);
    }
}
