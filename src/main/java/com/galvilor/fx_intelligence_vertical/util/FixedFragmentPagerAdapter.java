/*
 * Gives a FragmentPagerAdapter its pages from a list that only setFragmentList fills. Positions
 * map straight onto the order of the fragments passed.
 */
package com.galvilor.fx_intelligence_vertical.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, set once with setFragmentList.
 */
public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(Fragment... fragments) {
        // The old pages are dropped first, so a second call replaces the list rather than adding
        // to it.
        fragmentList.clear();
        fragmentList.addAll(Arrays.asList(fragments));
        // Makes the pager read getCount again.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
