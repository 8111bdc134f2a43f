// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): the view holder
// handed to convert(); finds item views by id (cached) and sets texts.
package com.chad.library.adapter.base.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /**
     * A missing id ends in a NullPointerException here; the library's setText goes through
     * getView, which throws IllegalStateException instead.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }
}
