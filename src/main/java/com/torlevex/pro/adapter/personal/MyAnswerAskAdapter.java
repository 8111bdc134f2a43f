/*
 * Lists the user's own answers or questions with load-more paging: avatar, optional cover picture,
 * one text field and the browse count followed by "热度". The type passed to the constructor decides
 * which text is shown. Taps on the delete label and on the content area go to two separate
 * listeners. Each listener receives the holder's current adapter position and the bound entity.
 */
package com.torlevex.pro.adapter.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;

import java.util.List;

/**
 * @Describe 我的回答
 */
public class MyAnswerAskAdapter extends BaseQuickAdapter<MyAnswerAskEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Chosen once at construction. Only the value 1 selects the description; any other value
     * selects the comment content.
     */
    private int contentType = 0;

    public MyAnswerAskAdapter(List<MyAnswerAskEntity> data, int type) {
        super(R.layout.item_my_answer_ask, data);
        contentType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerAskEntity entity) {

        ImageView iv_user_photo = helper.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), iv_user_photo, entity.getHead_portrait());


        ImageView iv_cover = helper.findView(R.id.iv_cover);
        ImageLoader.loadSplashImage(getContext(), iv_cover, entity.getPicture(), 10);
        // The load is requested even when picture is empty, and the cover is then hidden. A null
        // or empty picture gives GONE, and any other value gives VISIBLE.
        iv_cover.setVisibility(TextUtils.isEmpty(entity.getPicture()) ? View.GONE : View.VISIBLE);
        // For example, type 1 shows getDescription(), while type 0 or 2 shows
        // getComment_content().
        helper.setText(R.id.tv_content, contentType == 1 ? entity.getDescription() : entity.getComment_content())
                .setText(R.id.tv_hot_distance, entity.getBrowse() + "热度");
        // Both listeners are replaced on every bind, so a recycled holder reports its current
        // entity.
        helper.findView(R.id.tv_delete).setOnClickListener(v -> {
            // deleteListener must have been set through setOnDeleteClickListener before a tap,
            // because this call has no null check.
            deleteListener.onItemAction(helper.getAdapterPosition(), entity);

        });
        helper.findView(R.id.ll_content).setOnClickListener(v -> {
            // contentClickListener must likewise be set through setOnContentClickListener before
            // the content area is tapped.
            contentClickListener.onItemAction(helper.getAdapterPosition(), entity);

        });
    }

    private OnItemsClickListener.ItemActionListener deleteListener;

    public void setOnDeleteClickListener(OnItemsClickListener.ItemActionListener listener) {
        this.deleteListener = listener;
    }

    private OnItemsClickListener.ItemActionListener contentClickListener;

    public void setOnContentClickListener(OnItemsClickListener.ItemActionListener listener) {
        this.contentClickListener = listener;
    }
}
