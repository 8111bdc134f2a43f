/*
 * Feedback screen: commit checks the text in et_content and shows a toast explaining the problem,
 * or shows a success toast and closes the screen. The screen is opened through start, and commit
 * is reached via the btn_commit click binding.
 */
package com.torlevex.pro.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

import app.util.ClickUtils;

public class UserCoupleBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent intent = new Intent(activity, UserCoupleBackActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_couple_back;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        initToolbar("用户反馈");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_commit)
    void commit() {
        // Trimming first means input made only of spaces counts as empty.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈意见");
        } else if (content.length() < 10) {
            showToast("最短不能小于10个字");
        } else {
            // Only input of 10 or more characters reaches this branch.
            showToast("提交成功");
            finish();
        }
    }
}
