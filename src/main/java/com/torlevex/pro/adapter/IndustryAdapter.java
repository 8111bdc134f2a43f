/*
 * Holds two adapters for picking an industry. The outer one lists top-level PropertyBean names and
 * colours the selected row with R.color.line, and the others black. The nested IndustrySonAdapter
 * lists LowBean names. setSelectedPosition only stores the index, so the caller must refresh rows
 * before the new colour shows.
 */
package com.torlevex.pro.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.PropertyEntity;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<PropertyEntity.PropertyBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted before any selection.
     */
    private int selectedPosition = 0;

    public IndustryAdapter(List<PropertyEntity.PropertyBean> list) {
        super(R.layout.item_industry, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyEntity.PropertyBean item) {
        TextView textView = holder.findView(R.id.tv_name);
        textView.setText(item.getName());
        textView.setTextColor(selectedPosition == holder.getLayoutPosition() ? getContext().getResources().getColor(R.color.line) : getContext().getResources().getColor(R.color.black));
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Static, so it can be built without an IndustryAdapter instance; it binds only the name text.
     */
    public static class IndustrySonAdapter extends BaseQuickAdapter<PropertyEntity.LowBean, BaseViewHolder> {

        public IndustrySonAdapter(List<PropertyEntity.LowBean> list) {
            super(R.layout.item_industry_son, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, PropertyEntity.LowBean lowBean) {
            holder.setText(R.id.tv_name, lowBean.getName());
        }
    }
}
