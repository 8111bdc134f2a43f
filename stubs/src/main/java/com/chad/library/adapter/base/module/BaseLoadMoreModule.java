// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): the load-more
// footer row of an adapter that implements LoadMoreModule. Binding the footer (the list reaching its
// end) calls OnLoadMoreListener.onLoadMore(); the page result is reported back with
// loadMoreComplete / loadMoreEnd / loadMoreFail. A failed footer retries when clicked.
package com.chad.library.adapter.base.module;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {
    private enum Status { Complete, Loading, Fail, End }

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    private Status status = Status.Complete;
    private boolean loadEndGone;
    /**
     * Stays true in this stub, which offers no way to change it, so a Complete footer never loads
     * on click; in the library isAutoLoadMore is a public property that can be set to false.
     */
    private boolean autoLoadMore = true;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        boolean had = hasLoadMoreView();
        loadMoreListener = listener;
        if (!had && hasLoadMoreView()) {
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public boolean isLoading() {
        return status == Status.Loading;
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        status = Status.Complete;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        int position = getLoadMoreViewPosition();
        loadEndGone = gone;
        status = Status.End;
        if (gone) {
            adapter.notifyItemRemoved(position);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        status = Status.Fail;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Puts the footer into "loading" and calls the listener, as if the list had reached its end. */
    public void loadMoreToLoading() {
        if (status == Status.Loading) {
            return;
        }
        status = Status.Loading;
        adapter.notifyItemChanged(getLoadMoreViewPosition());
        invokeLoadMoreListener();
    }

    // ---- used by BaseQuickAdapter ----

    public boolean hasLoadMoreView() {
        if (loadMoreListener == null || adapter.getData().isEmpty()) {
            return false;
        }
        return !(status == Status.End && loadEndGone);
    }

    public int getLoadMoreViewPosition() {
        return adapter.getHeaderLayoutCount() + adapter.getData().size();
    }

    public void reset() {
        status = Status.Complete;
        loadEndGone = false;
    }

    public void autoLoadMore(int position) {
        if (!autoLoadMore || !hasLoadMoreView() || status != Status.Complete
                || position < adapter.getItemCount() - 1) {
            return;
        }
        status = Status.Loading;
        invokeLoadMoreListener();
    }

    private void invokeLoadMoreListener() {
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.post(() -> {
                if (loadMoreListener != null) loadMoreListener.onLoadMore();
            });
        } else if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Builds a plain grey TextView whose text convert sets per status, unlike the library, whose
     * default SimpleLoadMoreView inflates a layout with a progress bar and separate views for each
     * status.
     */
    public View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(13);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (status == Status.Fail || (status == Status.Complete && !autoLoadMore)) {
                loadMoreToLoading();
            }
        });
        return view;
    }

    public void convert(View loadMoreView) {
        String text;
        switch (status) {
            case Loading: text = "正在加载中..."; break;
            case Fail: text = "加载失败，点击重试"; break;
            case End: text = "没有更多数据了"; break;
            default: text = "点击加载更多"; break;
        }
        ((TextView) loadMoreView).setText(text);
    }
}
