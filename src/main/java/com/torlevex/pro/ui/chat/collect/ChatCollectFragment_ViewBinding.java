/*
 * Binds ChatCollectFragment's six views from its inflated layout and sends debounced clicks on the
 * error panel to reload. The error panel is the only view with a listener, so it is the only view
 * this class keeps. unbind clears all six fields on the fragment and detaches that listener, and a
 * second call throws. Unlike the activity binding, it implements Unbinder directly with no base
 * binding.
 */
package com.torlevex.pro.ui.chat.collect;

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

public class ChatCollectFragment_ViewBinding implements Unbinder {
    private ChatCollectFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View rlErrorView;

    public ChatCollectFragment_ViewBinding(ChatCollectFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // findRequiredView throws if the id is absent, and this description names both the field
        // and the reload method.
        view = Utils.findRequiredView(source, R.id.rl_error, "field 'rl_error' and method 'reload'");
        target.rl_error = Utils.castView(view, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
        rlErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatCollectFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.rl_error = null;
        target.mRefreshLayout = null;
        target.et_search = null;
        target.iv_content = null;
        target.tv_info = null;

        // Detaching the listener drops its reference to the fragment.
        rlErrorView.setOnClickListener(null);
        rlErrorView = null;
    }
}
