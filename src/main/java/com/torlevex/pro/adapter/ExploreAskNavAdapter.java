/*
 * Binds industry names into a navigation strip with one selected position. The selected item is
 * disabled and drawn in the light colour, while the others stay enabled in grey.
 * setSelectedPosition only stores the index, so the caller must refresh the affected rows before
 * the change appears.
 */
package com.torlevex.pro.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.IndustryEntity;

import java.util.List;

public class ExploreAskNavAdapter extends BaseQuickAdapter<IndustryEntity, BaseViewHolder> {
    /**
     * Starts at 0, so the first item is selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public ExploreAskNavAdapter(List<IndustryEntity> list) {
        super(R.layout.item_explore_ask_nav, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndustryEntity entity) {
        TextView name = holder.findView(R.id.tv_name);
        name.setEnabled(holder.getLayoutPosition() != getSelectedPosition());
        name.setTextColor(Color.parseColor(holder.getLayoutPosition() == getSelectedPosition() ? "#F7F7F7" : "#666666"));
        name.setText(entity.getName());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
