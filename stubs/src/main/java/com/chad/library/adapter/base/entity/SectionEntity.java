// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): a row of a
// BaseSectionQuickAdapter, either a section header or a normal row.
package com.chad.library.adapter.base.entity;

public interface SectionEntity extends MultiItemEntity {
    int HEADER_TYPE = -99;
    int NORMAL_TYPE = -100;

    boolean isHeader();

    @Override
    default int getItemType() {
        return isHeader() ? HEADER_TYPE : NORMAL_TYPE;
    }
}
