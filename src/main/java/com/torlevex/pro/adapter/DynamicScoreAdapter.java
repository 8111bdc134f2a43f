/*
 * Binds user profiles into rows that show avatar, name, enterprise with title, score, fans with
 * distance, and a five-star graphic drawn by RatingUtils. The follow button's text and background
 * depend on whether getFollow() is 0. A tap passes the row's layout position and entity to the
 * listener set through setOnItemPositionObjectListener.
 */
package com.torlevex.pro.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;

public class DynamicScoreAdapter extends BaseQuickAdapter<DynamicScoreListEntity, BaseViewHolder> implements LoadMoreModule {
    private OnItemsClickListener.ItemActionListener listener;

    public DynamicScoreAdapter(List<DynamicScoreListEntity> list) {
        super(R.layout.item_explore_nearby_content, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicScoreListEntity entity) {
        ImageView imageView = holder.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), imageView, entity.getHead_portrait());
        // Enterprise name and title are joined with no separator, and fans and distance are merged
        // into one line between fixed label text.
        holder.setText(R.id.tv_name, entity.getName())
                .setText(R.id.tv_title, entity.getEnterprise_name() + entity.getTitle())
                .setText(R.id.tv_score, "" + entity.getStar())
                .setText(R.id.tv_fans_distance, entity.getFans() + "粉丝   距离你" + entity.getDistance() + "公里");
        float star = entity.getStar();
        ImageView[] imageViews = {
                holder.findView(R.id.iv_score_1),
                holder.findView(R.id.iv_score_2),
                holder.findView(R.id.iv_score_3),
                holder.findView(R.id.iv_score_4),
                holder.findView(R.id.iv_score_5)
        };
        RatingUtils.setStars(star, imageViews);
        Button btnFollow = holder.findView(R.id.btn_follow);
        btnFollow.setOnClickListener(v -> {
            listener.onItemAction(holder.getLayoutPosition(), entity);
        });
        // Text and background are both set on every bind, so a recycled holder never keeps the
        // previous row's follow state. A value of 0 picks the first option in each pair.
        btnFollow.setText(entity.getFollow()==0 ? "关注": "已关注");
        btnFollow.setBackgroundResource(entity.getFollow()==0 ? R.drawable.rect_16_c871ff : R.drawable.rect_16_6c46c0);
    }

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener listener) {
        this.listener = listener;
    }
}
