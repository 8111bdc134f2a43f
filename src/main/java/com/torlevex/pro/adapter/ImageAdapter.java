/*
 * Shows a list of image URLs, each loaded as a rectangle through ImageLoader, in one of two views
 * picked by the list size.
 */
package com.torlevex.pro.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;

import app.util.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> list) {
        super(R.layout.item_image_show, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // The choice depends on the whole list size, so adding a second image needs the first row
        // rebound to move it from iv_one to iv_more. The view not chosen is never made visible
        // here.
        ImageView imageView = getData().size()==1? holder.findView(R.id.iv_one) : holder.findView(R.id.iv_more);
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadRectImage(getContext(),imageView,s,2);
    }
}
