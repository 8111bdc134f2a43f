/*
 * Hosts three tabbed child pages in a pager set up in loadData, plus two header buttons whose
 * visibility follows the selected page. The add button opens SendAskDynamicActivity with a type
 * taken from the current tab, using request code 1. A RESULT_OK reply is then forwarded to
 * whichever page fragment is current. The map button asks for location, storage and phone-state
 * permissions. It opens PeopleNearbyActivity only when all of them are granted.
 */
package com.torlevex.pro.ui.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.torlevex.pro.R;
import com.torlevex.pro.adapter.ArrayFragmentPagerAdapter;
import com.torlevex.pro.ui.explore.ask.ExploreAskFragment;
import com.torlevex.pro.ui.explore.ask.SendAskDynamicActivity;
import com.torlevex.pro.ui.explore.dynamic.ExploreDynamicFragment;
import com.torlevex.pro.ui.explore.nearby.ExploreNearbyFragment;
import com.torlevex.pro.ui.explore.nearby.PeopleNearbyActivity;
import com.torlevex.pro.wedget.NoSwipeViewPager;

import app.fragment.BaseFragment;
import app.util.ClickUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoSwipeViewPager mViewPager;
    @BindView(R.id.iv_dynamic_add)
    ImageView iv_dynamic_add;
    @BindView(R.id.iv_map)
    ImageView iv_map;
    private Fragment[] fragments;
    ArrayFragmentPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
        List<String> tabList = new ArrayList<>();
        tabList.add("问问");
        tabList.add("动态");
        tabList.add("附近的人");
        // There are only three pages, so a limit of 3 keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        fragments = new Fragment[]{new ExploreAskFragment(), new ExploreDynamicFragment(), new ExploreNearbyFragment()};
        adapter = new ArrayFragmentPagerAdapter(getFragmentManager(), tabList, fragments);
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCanSwipe(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                iv_dynamic_add.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                iv_map.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.iv_dynamic_add)
    void dynamicAdd() {
        if (ClickUtils.isValidClick(getActivity())) {
            Intent intent = new Intent(getActivity(), SendAskDynamicActivity.class);
            // type is the tab index plus one; for example, the second tab (index 1) sends 2.
            intent.putExtra("type", mViewPager.getCurrentItem() + 1);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.iv_map)
    void map() {
        // All five permissions must be granted. If any one is denied, the activity does not open
        // and a toast is shown instead.
        PermissionBuilder request = PermissionX.init(getActivity()).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        request.onExplainRequestReason((context, permissions) -> showToast("即将申请权限"));
        request.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                PeopleNearbyActivity.start(getActivity());
            } else {
                showToast("拒绝该权限将无法使用该功能");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from dynamicAdd is handled. If the user switched tabs while the
        // other activity was open, the newly selected page gets the result, not the page that
        // launched it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Goes to the fragment of the page that is current now, with RESULT_OK and no data.
            fragments[mViewPager.getCurrentItem()].onActivityResult(1, Activity.RESULT_OK, null);
        }
    }


}
