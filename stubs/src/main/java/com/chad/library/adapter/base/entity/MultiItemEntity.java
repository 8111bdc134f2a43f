// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): a row that tells
// BaseMultiItemQuickAdapter its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
