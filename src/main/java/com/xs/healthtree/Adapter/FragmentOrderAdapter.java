/*
 * Serves pager pages straight from the given list, by position.
 */
package com.xs.healthtree.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment of the list, in list order. Tab titles are drawn by the callers.
 */
public class FragmentOrderAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so getCount follows the list's current size. FragmentPagerAdapter reuses
     * fragments it has already added, so getItem is asked only for new pages.
     */
    private List<? extends Fragment> fragmentList;

    public FragmentOrderAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
