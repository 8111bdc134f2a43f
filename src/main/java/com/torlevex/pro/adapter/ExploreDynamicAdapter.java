/*
 * Binds posts in an explore feed: the author's avatar, name, enterprise with title, score and
 * five-star graphic, the post text, time with distance, and comment count. Taps on the collect
 * icon and on the comment count go to two listeners set through the setters, and tapping the
 * avatar opens the author's home page. Picture URLs are wrapped into ImageInfo objects for a
 * NineGridViewClickAdapter, which opens a full-screen preview on tap. Each bind installs a
 * process-wide NineGridView image loader, and the click adapter replaces it with its own when a
 * preview opens.
 */
package com.torlevex.pro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.torlevex.pro.R;
import com.torlevex.pro.app.GlideUtil;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.ui.OtherPeopleHomeActivity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.ArrayList;
import java.util.List;

public class ExploreDynamicAdapter extends BaseQuickAdapter<DynamicLisEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Gets the row's adapter position and entity when the comment count is tapped.
     */
    private OnItemsClickListener.ItemActionListener commentListener;
    /**
     * Handles taps on iv_collect and gets the tapped view with the row's layout position.
     */
    private OnItemsClickListener.OnRatingClickListener collectListener;

    public ExploreDynamicAdapter(List<DynamicLisEntity> list) {
        super(R.layout.item_personal_dynamic, list);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder holder, DynamicLisEntity entity) {
        ImageView ivUserPhoto = holder.findView(R.id.iv_user_photo);
        ivUserPhoto.setOnClickListener(v -> {
            OtherPeopleHomeActivity.start((Activity) getContext(), entity.getUser_info().getUser_id());
        });
        ImageLoader.loadImage(getContext(), ivUserPhoto, entity.getUser_info().getHead_portrait());
        holder.setText(R.id.tv_name, entity.getUser_info().getName())
                .setText(R.id.tv_position, entity.getUser_info().getEnterprise_name() + entity.getUser_info().getTitle())
                .setText(R.id.tv_start, entity.getUser_info().getStar() + "")
                .setText(R.id.tv_content, entity.getDynamic().getDescription())
                .setText(R.id.tv_time_distance, entity.getDynamic().getCreate_date() + "   " + entity.getUser_info().getDistance_format())
                .setText(R.id.iv_msg_number, entity.getDynamic().getComment_count() + "");
        holder.findView(R.id.iv_collect).setOnClickListener(v -> collectListener.onRatingClick(v, holder.getLayoutPosition()));

        // The collect control is hidden on the viewer's own posts and shown on everyone else's.
        if (CommonUtils.isLoginUser(getContext(), entity.getUser_info().getUser_id())) {
            holder.findView(R.id.iv_collect).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.iv_collect).setVisibility(View.VISIBLE);
        }
        // Enabled only while give_star is 0; any nonzero value disables it.
        holder.findView(R.id.iv_collect).setEnabled(entity.getDynamic().getGive_star()==0?true:false);
        RatingUtils.setStars(entity.getUser_info().getStar(), new ImageView[]{holder.findView(R.id.iv_score_1),
                holder.findView(R.id.iv_score_2),
                holder.findView(R.id.iv_score_3),
                holder.findView(R.id.iv_score_4),
                holder.findView(R.id.iv_score_5)});

        TextView tvMsgNumber = holder.findView(R.id.iv_msg_number);
        tvMsgNumber.setOnClickListener(v -> {
            commentListener.onItemAction(holder.getAdapterPosition(), entity);
        });
        // Widens the comment count's touch target through CommonUtils.expandTouchArea by an amount
        // of 50.
        CommonUtils.expandTouchArea(tvMsgNumber, 50);
        List<ImageInfo> imageInfo = new ArrayList<>();
        NineGridView nineGridView = holder.findView(R.id.nineGrid);
        // Each picture uses the same URL for thumbnail and full size, and an empty picture list
        // gives the grid no images.
        for (int i = 0; i < entity.getDynamic().getPictures().size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(entity.getDynamic().getPictures().get(i));
            info.setBigImageUrl(entity.getDynamic().getPictures().get(i));
            imageInfo.add(info);
        }
        // setImageLoader is static, so this loader serves every NineGridView and is reinstalled on
        // each bind. Images are centre-cropped with rounded corners over a square placeholder.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.placeholder_square_bg)
                        .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new RoundedCorners(10)));
                GlideUtil.getRequestManager(context).load(url).apply(options).into(imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // No cached bitmap is supplied, so every image goes through onDisplayImage.
                return null;
            }
        });
        // A new click adapter is built per bind; it keeps this list and reads the status bar
        // height in its constructor.
        nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));
    }

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener listener) {
        this.commentListener = listener;
    }

    public void setOnItemsClickListener(OnItemsClickListener.OnRatingClickListener listener) {
        this.collectListener = listener;
    }
}
