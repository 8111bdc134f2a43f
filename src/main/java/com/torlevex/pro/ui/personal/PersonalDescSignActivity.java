/*
 * Edits one free-text profile field and returns the trimmed text as the content extra with
 * RESULT_OK. The position extra picks the field: 0 is the personal description and 1 is the
 * signature. The caller's current text arrives in the content extra and prefills the box.
 */
package com.torlevex.pro.ui.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity;

public class PersonalDescSignActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.et_content)
    EditText et_content;

    String[] titles = {"个人说明", "签名"};    //标题
    String[] hints = {"请输入个人说明", "请输入签名"}; //文本框提示

    private int position = 0;   //0-个人说明   1-签名

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_desc_sign;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Indexes both arrays, so only 0 and 1 are valid; any other value throws.
        position = getIntent().getIntExtra("position", 0);
        tv_title.setText(titles[position]);
        et_content.setHint(hints[position]);
    }

    @Override
    protected void initPresenter() {
        // 文本变化监听
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本框内容有变化时，‘完成’文本控件使能与失能切换
                tv_finish.setEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Set after the watcher is added, so the watcher also sees this text and enables the
        // finish button only when it is non-empty.
        String content = getIntent().getStringExtra("content");
        // 默认文本控件内容
        et_content.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Puts the cursor after the prefilled text; skipped for null or empty content.
            et_content.setSelection(content.length());
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Finishes without a result, so the caller gets RESULT_CANCELED; PersonalInfoActivity
        // saves only on RESULT_OK.
        finish();
    }

    @OnClick(R.id.tv_finish)
    void commit() {
        Intent intent = new Intent();
        // Text made only of spaces still enables the button, but it comes back here as an empty
        // string.
        intent.putExtra("content", et_content.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
