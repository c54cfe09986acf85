/*
 * Supplies a fixed list of fragments to a pager, with optional tab titles that can be set after
 * construction.
 */
package com.dorbelia.mobile.adapter.data;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class DataFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;


    public DataFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {  //构造方法参数是FragmentManager和Fragment集合
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The title falls back to the default when titles are unset or empty; a non-empty array
        // needs an entry for every fragment position.
        return titles != null && titles.length > 0 ? titles[position] : super.getPageTitle(position);
    }
}
