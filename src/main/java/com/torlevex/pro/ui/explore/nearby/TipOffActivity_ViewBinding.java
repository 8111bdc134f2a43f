/*
 * Binds TipOffActivity's views on top of the base activity binding. The constructor looks up three
 * fields and wires the commit and back buttons to debounced click handlers, and unbind undoes all
 * of it. The two click views are kept in fields only so that unbind can detach their listeners.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlevex.pro.R;
import com.torlevex.pro.base.activity.BaseActivity_ViewBinding;

public class TipOffActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TipOffActivity target;

    private View commitView;
    private View backView;

    public TipOffActivity_ViewBinding(final TipOffActivity target, View source) {
        // The base binding runs first, so its views are bound before these. Each findRequired
        // lookup throws if the id is absent from source, and the exception message names the field
        // or method.
        super(target, source);

        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared first. The base unbind runs last, after
        // this class's fields and listeners are released.
        TipOffActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_name = null;
        target.et_content = null;
        target.mRecyclerView = null;

        commitView.setOnClickListener(null);
        commitView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
