/*
 * Finds the error layout, refresh layout and recycler view of DynamicScoreListActivity in the
 * inflated view and writes them into its fields, and unbind nulls them again. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of the wrong type makes binding fail. The base
 * binding is set up first and released last.
 */
package com.torlevex.pro.ui.explore.dynamic;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicScoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DynamicScoreListActivity target;

    public DynamicScoreListActivity_ViewBinding(DynamicScoreListActivity target, View view) {
        super(target, view);
        this.target = target;

        target.rl_error = Utils.findRequiredViewAsType(view, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicScoreListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so a second unbind call hits the exception
            // above instead of repeating the work.
            this.target = null;
            target.rl_error = null;

            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            super.unbind();
        }
    }
}
