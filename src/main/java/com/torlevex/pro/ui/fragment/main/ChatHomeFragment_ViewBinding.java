/*
 * Binding for ChatHomeFragment. The constructor fills the tab layout and pager fields from source
 * and throws if either id is missing. unbind nulls both fields again.
 */
package com.torlevex.pro.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.wedget.NoSwipeViewPager;

public class ChatHomeFragment_ViewBinding implements Unbinder {
    private ChatHomeFragment target;

    public ChatHomeFragment_ViewBinding(ChatHomeFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.chat_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.chat_viewpager, "field 'mViewPager'", NoSwipeViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second unbind throw instead of silently repeating.
        ChatHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

    }
}
