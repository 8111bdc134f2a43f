/*
 * Lists property names and, when built with showSelection, marks each chosen entry with a check
 * icon.
 */
package com.torlevex.pro.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.PropertyEntity;

import java.util.List;

public class SelectPropertyAdapter extends BaseQuickAdapter<PropertyEntity.PropertyBean, BaseViewHolder> {
    /**
     * Fixed at construction; when false, convert never touches the icon, so it keeps the
     * visibility set in the layout.
     */
    private boolean showSelection;
    public SelectPropertyAdapter(List<PropertyEntity.PropertyBean> data,boolean showSelection) {
        super(R.layout.item_property, data);
        this.showSelection=showSelection;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyEntity.PropertyBean item) {
        helper.setText(R.id.tv_name,item.getName());
        if (showSelection){
            ImageView imageView= helper.findView(R.id.iv_pitch);
            // Set on every bind because a recycled row carries the previous row's visibility.
            imageView.setVisibility(item.isChoice()?View.VISIBLE:View.GONE);
        }
    }
}
