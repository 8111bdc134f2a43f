/*
 * Binding for ExploreFragment. It fills four view fields and routes clicks on the add and map
 * buttons through debounced listeners to dynamicAdd and map. unbind clears the fields and detaches
 * both listeners.
 */
package com.torlevex.pro.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.wedget.NoSwipeViewPager;

public class ExploreFragment_ViewBinding implements Unbinder {
    private ExploreFragment target;

    private View dynamicAddView;
    private View mapView;

    public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoSwipeViewPager.class);

        View view;
        // Each button is looked up once and used twice. castView checks that it is an ImageView
        // for the field, and the same view then gets the click listener. A missing id or a wrong
        // type throws.
        view = Utils.findRequiredView(source, R.id.iv_dynamic_add, "field 'iv_dynamic_add' and method 'dynamicAdd'");
        target.iv_dynamic_add = Utils.castView(view, R.id.iv_dynamic_add, "field 'iv_dynamic_add'", ImageView.class);
        dynamicAddView = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap does not run
        // dynamicAdd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dynamicAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'iv_map' and method 'map'");
        target.iv_map = Utils.castView(view, R.id.iv_map, "field 'iv_map'", ImageView.class);
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.map();
            }
        });
    }

    @Override
    public void unbind() {
        ExploreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.iv_dynamic_add = null;
        target.iv_map = null;

        // The saved views let unbind detach the listeners after the target's fields are already
        // null. A second unbind throws at the null-target check.
        dynamicAddView.setOnClickListener(null);
        dynamicAddView = null;
        mapView.setOnClickListener(null);
        mapView = null;

    }
}
