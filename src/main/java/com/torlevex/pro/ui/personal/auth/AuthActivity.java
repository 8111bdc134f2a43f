/*
 * Shows the account's three verification states, enterprise, ID card and education, as rows that
 * open their own screens. Each onResume asks the presenter to load the states with the params
 * object. The showAuthInfo view callback then sets each row's label and enables the row only for
 * status -1. The presenter field is not assigned in this class: initView runs the component
 * injection, and createPresenter hands back the field as it then stands.
 */
package com.torlevex.pro.ui.personal.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.AuthEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.di.activity.AuthComponentImpl;
import app.presenter.common.AuthPresenter;
import app.util.ClickUtils;
import app.ui.personal.view.AuthView;

public class AuthActivity extends BaseMvpActivity<AuthPresenter> implements AuthView {

    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.rl_id_card)
    RelativeLayout rl_id_card;
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;
    @BindView(R.id.tv_auth_company)
    TextView tv_auth_company;
    @BindView(R.id.tv_auth_id_card)
    TextView tv_auth_id_card;
    @BindView(R.id.tv_auth_edu)
    TextView tv_auth_edu;

    AuthPresenter  presenter;

    /**
     * One params object is reused for every load, and nothing here sets any of its values.
     */
    private BodyParams params = new BodyParams();

    public static void start(Activity activity){
        if (ClickUtils.isValidClick(activity)){
            Intent intent = new Intent(activity, AuthActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("认证");

    }

    @Override
    protected void initView() {
        AuthComponentImpl.AuthComponentBuilder builder = AuthComponentImpl.builder();
        builder.appComponent(getAppComponent());
        builder.build().inject(this);
    }

    @Override
    protected AuthPresenter createPresenter() {
        return presenter;
    }

    @OnClick(R.id.rl_company)
    void company(){
        CompanyActivity.start(this);
    }

    @OnClick(R.id.rl_education)
    void education(){
        EduAuthActivity.start(this);
    }

    @Override
    public void showAuthInfo(AuthEntity entity) {
        // A disabled row sends no clicks, so only rows with status -1 can open their screens. For
        // example, enterprise status 0 disables rl_company and labels it 审核中.
        rl_company.setEnabled(entity.getEnterprise() == -1);
        rl_id_card.setEnabled(entity.getPersonal() == -1);
        rl_education.setEnabled(entity.getEducation() == -1);

        tv_auth_company.setText(statusText(entity.getEnterprise()));
        tv_auth_id_card.setText(statusText(entity.getPersonal()));
        tv_auth_edu.setText(statusText(entity.getEducation()));
    }

    @OnClick(R.id.rl_id_card)
    void idCard(){
        IdCardActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs again each time the screen comes back to the front, so a state changed on a
        // child screen shows up on return.
        presenter.loadAuth(params);
    }

    /**
     * Status -1 and status 0 each have their own label, and every other value, such as 1 or 2,
     * gets the third.
     */
    private String statusText(int status){
        if (status == -1) return "去认证";
        if (status == 0) return "审核中";
        return "已认证";
    }
}
