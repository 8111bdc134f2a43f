/*
 * Finds the recycler view and refresh layout of ExploreDynamicFragment in its inflated view and
 * writes them into its fields, and unbind nulls them again. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of the wrong type fails binding.
 */
package com.torlevex.pro.ui.explore.dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExploreDynamicFragment_ViewBinding implements  Unbinder {
    private ExploreDynamicFragment target;

    public ExploreDynamicFragment_ViewBinding(ExploreDynamicFragment target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExploreDynamicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a second unbind call throws instead of running
            // again.
            this.target = null;
            target.mRecyclerView = null;
            target.mRefreshLayout = null;
        }
    }
}
