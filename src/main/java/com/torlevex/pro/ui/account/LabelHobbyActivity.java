/*
 * Lets the user pick labels and hobbies for a profile and passes the growing bodyParams on to
 * OpenMMActivity. initData registers a receiver for the "finish_activity" broadcast, asks the
 * presenter for the property lists and reads bodyParams from the launching intent, and
 * showProperty then caches those lists. Tapping a field opens SelectPropertyActivity for a result
 * with request code 3 for labels or 4 for hobbies. onActivityResult writes the chosen id list into
 * bodyParams and shows the chosen names. The next button is enabled only once both lists have come
 * back.
 */
package com.torlevex.pro.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.Button;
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
import app.di.activity.LabelHobbyActivityInjectorImpl;
import app.presenter.account.PersonalInfoPresenter;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class LabelHobbyActivity extends BaseMvpActivity<PersonalInfoPresenter> implements ProfileView {
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;
    @BindView(R.id.btn_next)
    Button btn_next;
    private PropertyEntity propertyEntity;
    @Inject
    PersonalInfoPresenter presenter;
    /**
     * Registered in initData and unregistered in onDestroy; the two must stay paired, because a
     * receiver left registered leaks the activity and unregistering one that was never registered
     * throws.
     */
    private FinishActivityBroadCastReceiver finishReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_hobby;
    }

    @Override
    protected void initData() {
        registerReceiver(finishReceiver = new FinishActivityBroadCastReceiver(this), new IntentFilter("finish_activity"));
        presenter.loadProperty(new BodyParams());
        // onActivityResult and next both read this object, so the launching intent must carry it
        // under "bodyParams".
        bodyParams = (BodyParams) getIntent().getSerializableExtra("bodyParams");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar();
    }

    @Override
    protected void initView() {

        LabelHobbyActivityInjectorImpl.builder()
                .setComponent(getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Returns the field filled by injection in initView, so the injector must have run before the
     * base class asks for the presenter.
     */
    @Override
    protected PersonalInfoPresenter createPresenter() {
        return presenter;
    }


    /**
     * The list travels in the intent as a Serializable, so its concrete class must be
     * serializable; requestCode is sent both as an extra and as the result code that
     * onActivityResult switches on.
     */
    public void openPropertySelector(List<PropertyEntity.PropertyBean> data, int requestCode, boolean isChoice) {
        Intent intent = new Intent(this, SelectPropertyActivity.class);
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("code", requestCode);
        intent.putExtra("isChoice", isChoice);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onProfileSaved(BaseResponse response) {

    }

    @Override
    public void showProperty(PropertyEntity propertyEntity) {
        this.propertyEntity = propertyEntity;
    }

    @OnClick(R.id.tv_label)
    void label() {
        // Until showProperty has cached the lists, a tap only retries the load and opens nothing;
        // the user has to tap again once the data arrives.
        if (propertyEntity != null) {
            openPropertySelector(propertyEntity.getLabel(), 3, true);
        } else {
            presenter.loadProperty(new BodyParams());
        }
    }

    @OnClick(R.id.tv_hobby)
    void hobby() {
        if (propertyEntity != null) {
            openPropertySelector(propertyEntity.getHobby(), 4, true);
        } else {
            presenter.loadProperty(new BodyParams());
        }
    }

    /**
     * Forwards bodyParams, including the label and hobby ids picked here, to the next step;
     * onActivityResult enables the button only when both lists are set.
     */
    @OnClick(R.id.btn_next)
    void next() {
        Intent intent = new Intent(LabelHobbyActivity.this, OpenMMActivity.class);
        intent.putExtra("bodyParams", bodyParams);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as leaving the selector with back, leave bodyParams
        // and the shown text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            switch (requestCode) {
                case 3:
                    bodyParams.label = data.getIntegerArrayListExtra("list");
                    tv_label.setText(name);
                    tv_label.setTextColor(Color.parseColor("#666666"));
                    // Example: labels chosen first while hobby is still null keep the button
                    // disabled; once request 4 returns a list too, both are non-null and the
                    // button is enabled.
                    if (bodyParams.label == null || bodyParams.hobby == null) {
                        btn_next.setEnabled(false);
                    } else {
                        btn_next.setEnabled(true);
                    }
                    break;
                case 4:
                    bodyParams.hobby = data.getIntegerArrayListExtra("list");
                    tv_hobby.setText(name);
                    tv_hobby.setTextColor(Color.parseColor("#666666"));
                    if (bodyParams.label == null || bodyParams.hobby == null) {
                        btn_next.setEnabled(false);
                    } else {
                        btn_next.setEnabled(true);
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
