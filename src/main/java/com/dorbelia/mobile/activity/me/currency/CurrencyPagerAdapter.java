/*
 * Supplies ViewPager pages from a fragment list and a title array passed in by CurrencyActivity,
 * keeping references to both rather than copies.
 */
package com.dorbelia.mobile.activity.me.currency;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class CurrencyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titles;

    public CurrencyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when ParseUtils.isEmptyList reports the list empty, which matches the count
        // of 0 below.
        return !ParseUtils.isEmptyList(fragments) ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return ParseUtils.isEmptyList(fragments) ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds check: titles needs an entry for every fragment position.
        return titles[position];
    }
}
