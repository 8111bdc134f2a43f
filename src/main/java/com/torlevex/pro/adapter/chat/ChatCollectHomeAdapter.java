/*
 * Binds a pageable list of collected contacts. Each row shows a photo, the name, a numeric score
 * mirrored as five star icons, company and title, and fans and distance text. A chat button hands
 * the contact to a listener.
 */
package com.torlevex.pro.adapter.chat;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.CollectListEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;

public class ChatCollectHomeAdapter extends BaseQuickAdapter<CollectListEntity, BaseViewHolder> implements LoadMoreModule {
    private OnItemsClickListener itemClickListener;

    public ChatCollectHomeAdapter(List<CollectListEntity> data) {
        super(R.layout.item_chat_collect_home, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListEntity item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_score, "" + item.getStar())
                .setText(R.id.tv_position, item.getEnterprise_name() + item.getTitle())
                .setText(R.id.tv_fans_distance, item.getFans_format() + "   " + item.getDistance_format());
        ImageLoader.loadImage(getContext(), helper.findView(R.id.iv_user_photo), item.getHead_portrait());
        // The same star value drives both the score text and the five icons, which are passed in
        // order from first to fifth.
        RatingUtils.setStars(item.getStar(), new ImageView[]{helper.findView(R.id.iv_score_1),
                helper.findView(R.id.iv_score_2),
                helper.findView(R.id.iv_score_3),
                helper.findView(R.id.iv_score_4),
                helper.findView(R.id.iv_score_5),});
        // Looks up the entity by the position at tap time rather than capturing item, so the
        // listener gets the row now shown there; the listener must be set first.
        helper.findView(R.id.btn_chat).setOnClickListener(v -> itemClickListener.onItemsClick(getData().get(helper.getAdapterPosition())));

    }


    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemClickListener = itemsClickListener;
    }
}
