/*
 * Binds BaseActivity's toolbar and toolbar title: the constructor finds both views in source by id
 * and stores them in the target's fields. The lookups are optional, so a layout without these
 * views leaves the fields null. unbind clears both fields and the stored target, and throws
 * IllegalStateException if it is called a second time.
 */
package com.torlevex.pro.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevex.pro.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.mCommonToolbar = Utils.findOptionalViewAsType(source, R.id.commonToolbar, "field 'mCommonToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.commonToolbarTv, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonToolbar = null;
        target.mToolbarTitle=null;
    }
}
