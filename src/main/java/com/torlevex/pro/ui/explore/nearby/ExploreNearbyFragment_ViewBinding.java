/*
 * Connects ExploreNearbyFragment to its layout: it assigns the seven annotated view fields and
 * routes taps on rl_error to refresh and on tv_location to locationInfo. Because it implements
 * Unbinder directly, unbind has no base binding to call and clears everything itself.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExploreNearbyFragment_ViewBinding implements Unbinder {
    private ExploreNearbyFragment target;

    private View locationView, rlErrorView;

    public ExploreNearbyFragment_ViewBinding(final ExploreNearbyFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // rl_error is both a field and a click target, so it is found once as a plain View, given
        // its listener, and then cast to RelativeLayout for the field.
        rlErrorView = Utils.findRequiredView(source, R.id.rl_error, "field 'rl_error' and method 'refresh'");
        rlErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refresh();
            }
        });
        target.rl_error = Utils.castView(rlErrorView, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);

        // tv_location is bound only for its click and is kept here so unbind can detach the
        // listener.
        locationView = Utils.findRequiredView(source, R.id.tv_location, "method 'locationInfo'");
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.locationInfo();
            }
        });
    }

    @Override
    public void unbind() {
        ExploreNearbyFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws rather than repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.et_search = null;
        target.rl_error = null;
        target.ivContent = null;
        target.tvInfo = null;
        target.rl_location = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        rlErrorView.setOnClickListener(null);
        rlErrorView = null;

        locationView.setOnClickListener(null);
        locationView = null;

    }
}
