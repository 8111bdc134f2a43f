/*
 * Edits one profile field in a popup: setEditContent picks the field by index, sets the title and
 * current text, and remembers the index. On commit, non-blank text is sent with that index to the
 * registered OnItemEditListener and the popup closes. Blank text only shows a toast.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;
import app.util.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopupModifyInfo extends BasePopupWindow {

    private Context context;
    /**
     * Indexes titles and defaultHints, so valid values are 0 to 5; it stays 0 until setEditContent
     * runs.
     */
    private int position;

    private String[] titles = { "请输入姓名", "请输入公司名称", "请输入邮箱", "请输入学校名称", "请输入企业地址", "请输入身份证号码" };
    private String[] defaultHints = { "请输入姓名", "请输入公司名称", "请输入邮箱", "请输入学校名称", "请输入企业地址", "请输入身份证号码" };

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private OnItemsClickListener.OnItemEditListener itemEditListener;

    public PopupModifyInfo(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_modify_info);
    }

    @Override
    public void onViewCreated(View v) {
        ButterKnife.bind(this, v);

        // consumes long clicks on the input
        et_content.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so the EditText does not open its text
            // selection or paste menu.
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        dismiss();
    }

    /**
     * Empty or whitespace-only input shows the field's hint as a toast and returns early.
     */
    @OnClick(R.id.tv_commit)
    void commit() {
        if(TextUtils.isEmpty(et_content.getText().toString().trim())) {
            CommonUtils.showToast(defaultHints[position]);
            return;
        }
        // The blank check trims, but the listener receives untrimmed text, so "  x " passes the
        // check and is sent as "  x ". dismiss runs even when isValidClick rejects the tap.
        if (ClickUtils.isValidClick(context)) {
            itemEditListener.onItemEdit(position, et_content.getText().toString());
        }
        dismiss();
    }

    public void clear() {

    }

    public void setEditContent(int position, String content) {
        tv_title.setText(titles[position]);
        et_content.setText(content);
        // A null content leaves the field empty and skips moving the cursor. Otherwise the cursor
        // goes to the end, for example to offset 3 after "abc".
        if(content != null) {
            et_content.setSelection(content.length());
        }
        this.position = position;
    }

    public void setOnItemsClickListener(OnItemsClickListener.OnItemEditListener itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

}
