/*
 * Binds a sectioned list of nearby users. Header sections show a title string, and content
 * sections carry an ExploreNearbyEntity.OrdinaryBean whose name, score, enterprise with title,
 * fans with distance, avatar and five-star graphic fill the row. The base section adapter picks
 * convert or convertHeader and the matching one of the two layouts given to the constructor. The
 * follow button shows getFollow() through its label, text colour and background, and sends taps
 * with the layout position and bean to the listener set through setOnItemPositionObjectListener.
 */
package com.torlevex.pro.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.ExploreNearbyEntity;
import com.torlevex.pro.model.entity.ExploreNearbySection;
import com.torlevex.pro.wedget.OnItemsClickListener;

import app.util.ImageLoader;
import app.util.RatingUtils;

import java.util.List;

public class ExploreNearbyAdapter extends BaseSectionQuickAdapter<ExploreNearbySection, BaseViewHolder> implements LoadMoreModule {
    private OnItemsClickListener.ItemActionListener listener;

    public ExploreNearbyAdapter(List<ExploreNearbySection> list) {
        super(R.layout.item_explore_nearby_title, R.layout.item_explore_nearby_content, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, ExploreNearbySection section) {
        // Every content section must wrap an OrdinaryBean; any other object makes this cast throw
        // ClassCastException.
        ExploreNearbyEntity.OrdinaryBean entity = (ExploreNearbyEntity.OrdinaryBean) section.getObject();
        holder.setText(R.id.tv_name, entity.getName())
                .setText(R.id.tv_score, "" + entity.getStar())
                .setText(R.id.tv_title, entity.getEnterprise_name() + entity.getTitle())
                .setText(R.id.tv_fans_distance, entity.getFans_format() + "   " + entity.getDistance_format());
        float star = entity.getStar();
        ImageView[] imageViews = {
                holder.findView(R.id.iv_score_1),
                holder.findView(R.id.iv_score_2),
                holder.findView(R.id.iv_score_3),
                holder.findView(R.id.iv_score_4),
                holder.findView(R.id.iv_score_5)
        };
        RatingUtils.setStars(star, imageViews);

        ImageView imageView = holder.findView(R.id.iv_user_photo);
        ImageLoader.loadImage(getContext(), imageView, entity.getHead_portrait());

        Button btnFollow = holder.findView(R.id.btn_follow);
        btnFollow.setOnClickListener(v -> {
            listener.onItemAction(holder.getLayoutPosition(), entity);
        });
        // Label, text colour and background are all reset on every bind, so a recycled row shows
        // its own follow state. A value of 0 picks the first option in each of the three pairs.
        btnFollow.setText(entity.getFollow()==0 ? "关注": "已关注");
        btnFollow.setTextColor(Color.parseColor(entity.getFollow()==0 ? "#F7F7F7": "#666666"));
        btnFollow.setBackgroundResource(entity.getFollow()==0 ? R.drawable.rect_16_506c46c0_506c46c0 : R.drawable.rect_16_6c46c0_ffffff);



    }

    @Override
    protected void convertHeader(BaseViewHolder holder, ExploreNearbySection section) {
        // The header text is the section object's toString result, and the view is made visible on
        // every header bind.
        holder.setText(R.id.tv_title, section.getObject().toString());
        holder.findView(R.id.tv_title).setVisibility(View.VISIBLE);
    }

    public void setOnItemPositionObjectListener(OnItemsClickListener.ItemActionListener listener) {
        this.listener = listener;
    }
}
