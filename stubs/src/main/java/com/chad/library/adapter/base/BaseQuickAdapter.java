// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): a RecyclerView
// adapter over a mutable data list, one item layout, convert(holder, item) per row, item clicks,
// header views (one LinearLayout row at position 0) and, for adapters implementing LoadMoreModule,
// a load-more footer row (BaseLoadMoreModule).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private BaseLoadMoreModule loadMoreModule;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private Context context;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) {
            loadMoreModule = new BaseLoadMoreModule(this);
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Set only in onCreateViewHolder, so this throws until the first row is created, unlike the
     * library, where the context comes from the RecyclerView and is available once the adapter is
     * attached.
     */
    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("The adapter is not attached to a RecyclerView yet");
        }
        return context;
    }

    /**
     * Returns null until the first row is created, unlike the library, which throws
     * IllegalStateException before onAttachedToRecyclerView and returns the attached RecyclerView
     * after it.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException("Please first implements LoadMoreModule");
        }
        return loadMoreModule;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setNewInstance(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<>() : list;
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, data.size() - position);
    }

    public int addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int index = headerLayout.getChildCount() - 1;
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        int count = getHeaderLayoutCount() + data.size();
        if (loadMoreModule != null && loadMoreModule.hasLoadMoreView()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (headerCount > 0 && position == 0) {
            return HEADER_VIEW;
        }
        int adjusted = position - headerCount;
        if (adjusted < data.size()) {
            return getDefItemViewType(adjusted);
        }
        return LOAD_MORE_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        switch (viewType) {
            case HEADER_VIEW: {
                ViewGroup oldParent = (ViewGroup) headerLayout.getParent();
                if (oldParent != null) {
                    oldParent.removeView(headerLayout);
                }
                return createBaseViewHolder(headerLayout);
            }
            case LOAD_MORE_VIEW:
                return createBaseViewHolder(getLoadMoreModule().createLoadMoreView(parent));
            default: {
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                return holder;
            }
        }
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Always builds a plain BaseViewHolder, unlike the library, which creates the adapter's VH
     * subclass by reflection; an adapter whose VH is a subclass gets a ClassCastException where
     * the holder is used as that subclass.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    protected void bindViewClickListener(VH holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || onItemClickListener == null) {
                return;
            }
            onItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(position);
        }
        switch (getItemViewType(position)) {
            case HEADER_VIEW:
                break;
            case LOAD_MORE_VIEW:
                loadMoreModule.convert(holder.itemView);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }
}
