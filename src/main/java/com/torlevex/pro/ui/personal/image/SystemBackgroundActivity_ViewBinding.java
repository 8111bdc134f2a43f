/*
 * Binds the background list's RecyclerView into SystemBackgroundActivity and clears it again on
 * unbind. There are no click bindings; item taps are handled by the adapter and popup set up in
 * the activity.
 */
package com.torlevex.pro.ui.personal.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class SystemBackgroundActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SystemBackgroundActivity target;

    public SystemBackgroundActivity_ViewBinding(SystemBackgroundActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemBackgroundActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target != null) {
            this.target = null;
            target.mRecyclerView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
