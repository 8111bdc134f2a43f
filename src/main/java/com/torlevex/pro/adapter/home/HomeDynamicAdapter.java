/*
 * Binds dynamic entries for the home grid, each a cover picture and a description, and shows at
 * most four entries.
 */
package com.torlevex.pro.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.HomeEntity;

import app.util.ImageLoader;

import java.util.List;

public class HomeDynamicAdapter extends BaseQuickAdapter<HomeEntity.Template4Bean, BaseViewHolder> {

    public HomeDynamicAdapter(List<HomeEntity.Template4Bean> data) {
        super(R.layout.item_home_dynamic_son, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.Template4Bean item) {
        ImageView imageView= helper.findView(R.id.iv_cover);
        ImageLoader.loadRectImage(getContext(),imageView, item.getPicture(),2);
        helper.setText(R.id.tv_desc, item.getDescription());

    }

    @Override
    public int getItemCount() {
        // Caps the count, so a list of six shows four while a list of three stays three; later
        // entries are never bound.
        return getData().size()<4?getData().size():4;
    }
}
