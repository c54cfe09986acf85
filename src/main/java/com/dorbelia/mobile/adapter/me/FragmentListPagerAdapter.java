/*
 * Pages through a fixed list of fragments held by reference, with the page count and each page
 * taken straight from that list. Removing a page falls back to the base FragmentPagerAdapter
 * behaviour.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    /**
     * Uses the single-argument FragmentPagerAdapter constructor; the list must not be null,
     * because getCount reads its size.
     */
    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Overrides only to call the base implementation, so fragments are destroyed as
     * FragmentPagerAdapter does by default.
     */
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        super.destroyItem(container, position, object);

    }

}
