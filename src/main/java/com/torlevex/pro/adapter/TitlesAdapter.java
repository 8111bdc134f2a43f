/*
 * Three list adapters for a nested title tree. The outer one lists top-level titles,
 * TitleTwoAdapter lists second-level children and highlights one of them, and TitleThreeAdapter
 * lists third-level children. Each binds only the name text, and none of them holds a reference to
 * another.
 */
package com.torlevex.pro.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlevex.pro.R;
import com.torlevex.pro.model.entity.TitlesEntity;

import java.util.List;

public class TitlesAdapter extends BaseQuickAdapter<TitlesEntity, BaseViewHolder> {

    public TitlesAdapter(List<TitlesEntity> data) {
        super(R.layout.item_title_one, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TitlesEntity item) {
        helper.setText(R.id.tv_name,item.getName());

    }

    public static class TitleTwoAdapter extends BaseQuickAdapter<TitlesEntity.ChildrenBeanX, BaseViewHolder> {
        /**
         * Starts at 0, so the first row is highlighted until another index is set.
         */
        private int selectedPosition=0;
        public TitleTwoAdapter(List<TitlesEntity.ChildrenBeanX> data) {
            super(R.layout.item_title_two, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TitlesEntity.ChildrenBeanX item) {
            TextView nameTv=helper.findView(R.id.tv_name);
            // The color is chosen from the row's current adapter position, so only the row at
            // selectedPosition gets the highlight.
            nameTv.setTextColor(selectedPosition==helper.getAdapterPosition()? Color.parseColor("#6C46C0"):Color.parseColor("#666666"));
            nameTv.setText(item.getName());

        }

        public void setSelectedPosition(int selectedPosition) {
            // Only stores the index; rows recolor on their next bind, so the caller must refresh
            // the list, for example with notifyDataSetChanged.
            this.selectedPosition = selectedPosition;
        }
    }

    public static class TitleThreeAdapter extends BaseQuickAdapter<TitlesEntity.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

        public TitleThreeAdapter(List<TitlesEntity.ChildrenBeanX.ChildrenBean> data) {
            super(R.layout.item_title_three, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TitlesEntity.ChildrenBeanX.ChildrenBean item) {
            helper.setText(R.id.tv_name,item.getName());

        }
    }
}
