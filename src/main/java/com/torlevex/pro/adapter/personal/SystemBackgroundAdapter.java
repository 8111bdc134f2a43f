/*
 * Previews each system business-card background as a complete card. The card shows the background
 * image, avatar, signature, star score and five-icon rating, title, company, name, mobile and
 * email. It also shows a QR code built from the entity's QR text with the launcher icon as logo. A
 * status label shows whether this background is in use, and tapping it passes the background id to
 * the listener set by setOnItemsClickListener. Each card also gets a white shadowed background.
 */
package com.torlevex.pro.adapter.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;
import com.torlevex.pro.wedget.ViewBackgroundHelper;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;

/**
 *
 * 系统名片背景
 */
public class SystemBackgroundAdapter extends BaseQuickAdapter<SystemBackgroundEntity, BaseViewHolder> {
    public SystemBackgroundAdapter(List<SystemBackgroundEntity> data) {
        super(R.layout.item_system_backgroung, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBackgroundEntity entity) {
        ImageView iv_system_bg = helper.findView(R.id.iv_system_bg);
        ImageLoader.loadRectImage(getContext(), iv_system_bg, entity.getUrl(),2);
        ImageView iv_user_photo = helper.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), iv_user_photo, entity.getHead_portrait());

        helper.setText(R.id.tv_sign, entity.getDescription())
                .setText(R.id.tv_score, entity.getStar() + "")
                .setText(R.id.tv_position, entity.getTitle_id())
                .setText(R.id.tv_company, entity.getEnterprise_name())
                .setText(R.id.tv_name, entity.getName())
                .setText(R.id.tv_mobile, "M / " + entity.getMobile())
                .setText(R.id.tv_email, "E / " + entity.getEmail());
        ImageView iv_score_1 = helper.findView(R.id.iv_score_1);
        ImageView iv_score_2 = helper.findView(R.id.iv_score_2);
        ImageView iv_score_3 = helper.findView(R.id.iv_score_3);
        ImageView iv_score_4 = helper.findView(R.id.iv_score_4);
        ImageView iv_score_5 = helper.findView(R.id.iv_score_5);
        // The icons are passed in the layout's order from 1 to 5, together with the same star
        // value shown in tv_score.
        ImageView[] imageViews = {iv_score_1, iv_score_2, iv_score_3, iv_score_4, iv_score_5};
        //显示点评分数
        RatingUtils.setStars(entity.getStar(), imageViews);

        TextView tv_is_dress_up = helper.findView(R.id.tv_is_dress_up);

        // A card_background_id of 0 means the background is not applied: the label reads 立即装扮 in
        // grey on the e5e5e5 drawable and is enabled. Any non-zero id shows 已装扮 in white on the
        // 6c46c0 drawable and disables the label.
        if (entity.getCard_background_id() == 0){
            tv_is_dress_up.setText("立即装扮");
            tv_is_dress_up.setTextColor(Color.parseColor("#666666"));
            tv_is_dress_up.setBackgroundResource(R.drawable.rect_16_e5e5e5);
            tv_is_dress_up.setEnabled(true);
        }else{
            tv_is_dress_up.setText("已装扮");
            tv_is_dress_up.setTextColor(Color.parseColor("#ffffff"));
            tv_is_dress_up.setBackgroundResource(R.drawable.rect_16_6c46c0);
            tv_is_dress_up.setEnabled(false);
        }
        // The listener is attached in both states, but a disabled Android view does not deliver
        // clicks, so taps reach dressUpListener only in the 立即装扮 state. The listener must be set
        // beforehand.
        tv_is_dress_up.setOnClickListener(v -> dressUpListener.onItemsClick(entity.getId()));


        //生成二维码图片
        try {
            // If the QR code fails to generate, the exception is printed and the ImageView is
            // cleared, so a recycled row does not keep the previous item's code.
            ImageView qrCodeImg = helper.findView(R.id.iv_qrcode);

            // The launcher icon is decoded again on every bind and embedded as the logo in a 400
            // by 400 QR bitmap.
            Bitmap logo = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
            Bitmap qrCode = CodeUtils.createImage(entity.getQrCode(), 400, 400, logo);
            qrCodeImg.setImageBitmap(qrCode);

        } catch (Exception e) {
            e.printStackTrace();
            helper.<ImageView>findView(R.id.iv_qrcode).setImageBitmap(null);
        }

        //圆角
        RelativeLayout rl_content = helper.findView(R.id.rl_content);
        // Both dp values, 3 and 7, are converted to pixels with ViewUtil.dpToPx before being
        // passed to ViewBackgroundHelper. They are passed along with the white fill, the
        // translucent black #14000000 and two zeros.
        ViewBackgroundHelper.setShadowBackground(rl_content,Color.parseColor("#FFFFFF"), cn.jiguang.imui.chatinput.utils.ViewUtil.dpToPx(3) ,Color.parseColor("#14000000"), cn.jiguang.imui.chatinput.utils.ViewUtil.dpToPx(7),0,0);

    }

    /**
     * Set only by setOnItemsClickListener and called from the status label with the background id.
     */
    private OnItemsClickListener dressUpListener;

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        dressUpListener = listener;
    }
}
