/*
 * Shows the privacy consent popup, whose text carries two tappable titles that each open
 * WebUrlActivity with its own code. onViewCreated builds the styled text right after binding,
 * since that needs tv_content. OK reports 0 to the registered OnItemsClickListener, cancel
 * dismisses, and both show and dismiss fade through alpha.
 */
package com.torlevex.pro.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;
import com.torlevex.pro.ui.common.WebUrlActivity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupPrivate extends BasePopupWindow {

    private OnItemsClickListener itemsClickListener;

    @BindView(R.id.tv_content)
    TextView tv_content;

    public PopupPrivate(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_private);
    }

    @Override
    public void onViewCreated(View v) {
        ButterKnife.bind(this, v);
        buildAgreementText();
    }

    /**
     * The span offsets are fixed character indices into this exact string, so any edit before or
     * inside the two bracketed titles means recomputing them. End indices are exclusive: 15 to 21
     * covers characters 15 through 20, the six-character first title, and leaves 和 at 21 plain.
     */
    private void buildAgreementText() {
        String text = "当您使用本App前，请仔细阅读《用户协议》和《隐私政策》了解我们对您个人信息的处理规则以及申请权限的目的。\n感谢您信任并使用示例！\n示例个人信息保护指引！";
        SpannableString s = new SpannableString(text);

        // 15..21 covers 《用户协议》
        s.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#8CA5FF")),
                15,
                21,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUrlActivity.start(getContext(), 0);
            }

            // Overriding without calling super skips ClickableSpan's default link color and
            // underline, so the text keeps the ForegroundColorSpan color and shows no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, 15, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // 22..28 covers 《隐私政策》
        s.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#8CA5FF")),
                22,
                28,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebUrlActivity.start(getContext(), 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 22, 28, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_content.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it their
        // onClick never fires.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(s);
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        dismiss();
    }

    /**
     * Unlike cancel, OK neither dismisses the popup nor checks ClickUtils.isValidClick. The
     * listener receives 0 and handles what follows, and it must be registered before the tap.
     */
    @OnClick(R.id.btn_ok)
    void ok() {
        itemsClickListener.onItemsClick(0);
    }

    // dismiss animation
    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    // show animation
    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

}
