// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): a list of
// SectionEntity rows; header rows use the header layout and convertHeader, the others convert.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, VH> {

    public BaseSectionQuickAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        super(data);
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId);
        addItemType(SectionEntity.NORMAL_TYPE, layoutResId);
    }

    protected abstract void convertHeader(VH helper, T item);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == SectionEntity.HEADER_TYPE) {
            convertHeader(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
