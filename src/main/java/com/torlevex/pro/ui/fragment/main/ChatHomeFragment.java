/*
 * Hosts two tabbed child fragments, ChatMessageFragment and ChatCollectFragment, in a pager that
 * loadData builds through the child fragment manager. The message fragment is created with the
 * host and kept in a field. Both refresh and the return to a shown state therefore reach the same
 * instance the pager displays.
 */
package com.torlevex.pro.ui.fragment.main;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.ArrayFragmentPagerAdapter;
import com.torlevex.pro.ui.chat.collect.ChatCollectFragment;
import com.torlevex.pro.ui.chat.msg.ChatMessageFragment;
import com.torlevex.pro.wedget.NoSwipeViewPager;

import app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatHomeFragment extends BaseFragment {

    @BindView(R.id.chat_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.chat_viewpager)
    NoSwipeViewPager mViewPager;
    private Fragment[] fragments;
    ArrayFragmentPagerAdapter adapter;
    /**
     * It is created at construction, so refresh and onHiddenChanged never meet a null reference,
     * even before loadData builds the pager.
     */
    ChatMessageFragment messageFragment = new ChatMessageFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_home;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        List<String> tabList = new ArrayList<>();
        tabList.add("消息");
        tabList.add("已关注");

        fragments = new Fragment[]{messageFragment, new ChatCollectFragment()};
        adapter = new ArrayFragmentPagerAdapter(getChildFragmentManager(), tabList, fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCanSwipe(false);
        // setupWithViewPager takes its tabs from the pager's adapter, so the adapter must be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads messages each time the fragment goes from hidden to shown, and does nothing when
        // it is being hidden.
        if (!hidden) {
            messageFragment.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refresh() {
        messageFragment.refresh();
    }

}
