// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): marker an adapter
// implements to get a BaseLoadMoreModule (BaseQuickAdapter.getLoadMoreModule()).
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
