/*
 * Binds help entries for the home list, each a photo and a description, and shows at most four
 * entries.
 */
package com.torlevex.pro.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.HomeEntity;

import app.util.ImageLoader;

import java.util.List;

public class HomeHelpAdapter extends BaseQuickAdapter<HomeEntity.Template3Bean, BaseViewHolder> {

    public HomeHelpAdapter(List<HomeEntity.Template3Bean> data) {
        super(R.layout.item_home_help_son, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.Template3Bean item) {
        ImageView imageView= helper.findView(R.id.iv_user_photo);
        ImageLoader.loadRectImage(getContext(),imageView, item.getHead_portrait(),2);
        helper.setText(R.id.tv_title, item.getDescription());

    }

    @Override
    public int getItemCount() {
        // Only the first four entries are ever bound, and with two entries the count is two.
        return getData().size()<4?getData().size():4;
    }
}
