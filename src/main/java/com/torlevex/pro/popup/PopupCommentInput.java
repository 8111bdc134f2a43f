/*
 * Shows a bottom-sliding text input and hands the trimmed text to the registered
 * OnItemsClickListener when the keyboard's send action fires. The hint comes from the constructor
 * type, or later from setHint or setReplyHint. Sending reports the text first and then dismisses.
 * onDismiss then clears the field and hides the keyboard, so on send the listener sees the text
 * before it is cleared.
 */
package com.torlevex.pro.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevex.pro.R;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ClickUtils;
import app.util.KeyboardUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;

public class PopupCommentInput extends BasePopupWindow {

    private Context context;

    private OnItemsClickListener itemsClickListener;

    @BindView(R.id.et_input)
    EditText et_input;

    public PopupCommentInput(Context context, int type) {
        super(context);
        this.context = context;
        // et_input is used right after super(context), so the base constructor must already have
        // run onViewCreated and bound the views. Type 0 picks the answer hint, and any other value
        // picks the comment hint.
        et_input.setHint(type == 0 ? "回答一下" : "评论一下");
        // Only an IME_ACTION_SEND that passes the click check is consumed; other actions return
        // false, so the EditText keeps its default handling. Empty input is not filtered here, so
        // the listener may receive "".
        et_input.setOnEditorActionListener((v, actionId, event) -> {
            if (ClickUtils.isValidClick(context)) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    itemsClickListener.onItemsClick(et_input.getText().toString().trim());
                    dismiss();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_comment_input);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        ButterKnife.bind(this, v);
    }

    public void setHint(String hint) {
        et_input.setHint(hint);
    }

    // show animation
    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM);
        return builder.toShow();
    }

    // dismiss animation
    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM);
        return builder.toDismiss();
    }

    public void setReplyHint(String replyTo) {
        // For a replyTo of "A" the hint reads "回复A:".
        et_input.setHint("回复" + replyTo + ":");
    }

    /**
     * Clears the draft so the next open starts empty. The cast requires context to be an
     * Activity.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        et_input.setText("");
        KeyboardUtils.hideKeyboard((Activity)context, et_input);
    }

    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

}
