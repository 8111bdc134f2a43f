/*
 * Feeds a ViewPager from a fixed array of fragments and a parallel list of tab titles. The pager
 * asks for the count, then fetches the fragment and the title at each position.
 */
package com.torlevex.pro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ArrayFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private Fragment[] fragments;

    public ArrayFragmentPagerAdapter(FragmentManager fm, List<String> titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from titles, so the fragments array must hold at least as many entries
        // as there are titles.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
