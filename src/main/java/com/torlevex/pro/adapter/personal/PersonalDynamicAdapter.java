/*
 * Renders one person's posts with load-more paging. Avatar, name and title come from the single
 * PersonalEntity given at construction, so every row shows the same author. Each post supplies its
 * text, a date formatted as yyyy-MM-dd, its comment count and a picture list shown in a nine-grid.
 * When that author is the logged-in user, the like icon is hidden and a delete label sends the row
 * position and post to the listener. Otherwise the delete label is hidden.
 */
package com.torlevex.pro.adapter.personal;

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
import com.torlevex.pro.adapter.NineGridViewClickAdapter;
import com.torlevex.pro.app.GlideUtil;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 个人动态
 */
public class PersonalDynamicAdapter extends BaseQuickAdapter<MyDynamicEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Author data shared by all rows and read on every bind, so it must be non-null before the
     * first item is bound.
     */
    private PersonalEntity personalEntity;

    public PersonalDynamicAdapter(List<MyDynamicEntity> data, PersonalEntity personalEntity) {
        super(R.layout.item_my_dynamic, data);
        this.personalEntity = personalEntity;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyDynamicEntity entity) {
        ImageView iv_user_photo = helper.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), iv_user_photo, personalEntity.getHead_portrait());
        helper.setText(R.id.tv_name, personalEntity.getName())
                .setText(R.id.tv_position, personalEntity.getEnterprise_title())
                .setText(R.id.tv_content, entity.getDescription())
                .setText(R.id.tv_time_distance, TimeUtils.formatTime(entity.getCreate_time(), "yyyy-MM-dd"))
                .setText(R.id.tv_msg_number, entity.getComment_count() + "");
        // The like icon stays enabled only while give_star is 0. A value of 1, or any other
        // non-zero value, disables it.
        helper.findView(R.id.iv_collect).setEnabled(entity.getGive_star() == 0);

        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        NineGridView nineGridView = helper.findView(R.id.nineGrid);
        // Each picture URL serves as both thumbnail and large image. An empty list yields an empty
        // grid, but getPictures() itself must not be null.
        for (int i = 0; i < entity.getPictures().size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(entity.getPictures().get(i));
            info.setBigImageUrl(entity.getPictures().get(i));
            imageInfos.add(info);
        }
        // setImageLoader is called on the NineGridView class, so every bind replaces the one
        // loader used by all grids. Images get a square placeholder, a center crop and rounded
        // corners of 10. getCacheImage returns null, so no cached bitmap is ever offered.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.placeholder_square_bg)
                        .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(10)));
                GlideUtil.getRequestManager(context).load(url).apply(requestOptions).into(imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });
        // A new click adapter is built for each bind from this post's list, so a recycled grid
        // shows only the current post's pictures.
        nineGridView.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfos));//九宫格
        TextView tv_del = helper.findView(R.id.tv_del);
        // Widens the delete label's touch area by 50 via CommonUtils; the unit is not shown here.
        CommonUtils.expandTouchArea(tv_del, 50);
        // The check uses personalEntity, not the post, so it gives the same answer for every row
        // in the list.
        if (CommonUtils.isLoginUser(getContext(), personalEntity.getUser_id())) {//判断是否是自己,删除只有自己才能操作
            helper.findView(R.id.iv_collect).setVisibility(View.GONE);
            tv_del.setVisibility(View.VISIBLE);
            tv_del.setOnClickListener(v -> {
                // positionListener must be set through setOnItemPositionObjectListener before a
                // delete tap, because it is called without a null check.
                positionListener.onItemAction(helper.getAdapterPosition(), entity);
            });
        } else {
            tv_del.setVisibility(View.GONE);
        }
    }

    private OnItemsClickListener.ItemActionListener positionListener;

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener listener) {
        this.positionListener = listener;
    }
}
