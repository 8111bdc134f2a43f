/*
 * Binds question summaries in an explore list. Each row shows the title text, the browse count
 * with the author's distance, the author's avatar, and an optional cover taken from the first
 * picture. Tapping the avatar opens the author's home page through OtherPeopleHomeActivity, which
 * needs the adapter's context to be an Activity. Binding runs inside a try block, so an exception
 * is printed and the row keeps whatever the holder showed before.
 */
package com.torlevex.pro.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;

import app.util.ImageLoader;

import java.util.List;

public class ExploreAskAdapter extends BaseQuickAdapter<AskListEntity, BaseViewHolder> implements LoadMoreModule {
    public ExploreAskAdapter(List<AskListEntity> list) {
        super(R.layout.item_explore_ask, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AskListEntity entity) {
        ImageView ivCover = holder.findView(R.id.iv_cover);
        ImageView userPhoto = holder.findView(R.id.iv_user_photo);
        userPhoto.setOnClickListener(v -> {
            OtherPeopleHomeActivity.start((Activity) getContext(), entity.getUser_info().getUser_id());
        });
        // The avatar listener is attached before this block, so it is still set when a step below
        // throws.
        try {
            holder.setText(R.id.tv_title, entity.getAsk().getDescription())
                    .setText(R.id.tv_hot_distance, entity.getAsk().getBrowse_format() + "   " + entity.getUser_info().getDistance_format());
            ImageLoader.loadImage(getContext(), userPhoto, entity.getUser_info().getHead_portrait());
            TextView tvTitle = holder.findView(R.id.tv_title);
            // The cover shows only when the picture list is non-empty and its first entry is
            // non-empty. An empty first URL hides it, just as an empty list does.
            if (entity.getAsk().getPictures().size() > 0) {
                if (TextUtils.isEmpty(entity.getAsk().getPictures().get(0))) {
                    ivCover.setVisibility(View.GONE);
                    tvTitle.setMinLines(0);
                } else {
                    ImageLoader.loadSplashImage(getContext(), ivCover, entity.getAsk().getPictures().get(0), 5);
                    ivCover.setVisibility(View.VISIBLE);
                    // With a cover the title reserves at least two lines. Without a cover it is
                    // reset to 0, so a recycled holder does not keep the larger minimum.
                    tvTitle.setMinLines(2);
                }
            } else {
                ivCover.setVisibility(View.GONE);
                tvTitle.setMinLines(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
