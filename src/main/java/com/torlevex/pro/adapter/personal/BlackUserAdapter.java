/*
 * Lists blocked users with load-more paging: avatar, name, title, the star value as text and the
 * same value as a five-icon rating. Each row's delete button passes that entry's user id to the
 * listener set by setOnItemsClickListener.
 */
package com.torlevex.pro.adapter.personal;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.BlackEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;

/**
 *
 * 黑名单
 */
public class BlackUserAdapter extends BaseQuickAdapter<BlackEntity, BaseViewHolder> implements LoadMoreModule {

    public BlackUserAdapter(List<BlackEntity> data) {
        super(R.layout.item_black_room_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackEntity entity) {
        ImageView iv_user_photo = helper.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), iv_user_photo, entity.getHead_portrait());
        helper.setText(R.id.tv_name, entity.getName())
                .setText(R.id.tv_position, entity.getEnterprise_title())
                .setText(R.id.tv_start, entity.getStar() + "");
        ImageView iv_score_1 = helper.findView(R.id.iv_score_1);
        ImageView iv_score_2 = helper.findView(R.id.iv_score_2);
        ImageView iv_score_3 = helper.findView(R.id.iv_score_3);
        ImageView iv_score_4 = helper.findView(R.id.iv_score_4);
        ImageView iv_score_5 = helper.findView(R.id.iv_score_5);
        // The array keeps the layout's numbering from 1 to 5, and RatingUtils.setStars receives it
        // in that order along with the same star value shown in tv_start.
        ImageView[] imageViews = {iv_score_1, iv_score_2, iv_score_3, iv_score_4, iv_score_5};
        RatingUtils.setStars(entity.getStar(), imageViews);

        // The click handler is replaced on every bind, so a recycled row reports its current
        // entity's user id. userListener must be set before a tap.
        helper.findView(R.id.btn_del).setOnClickListener(v -> userListener.onItemsClick(entity.getUser_id()));
    }

    private OnItemsClickListener userListener;

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.userListener = listener;
    }
}
