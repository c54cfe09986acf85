/*
 * Serves a caller-supplied list of PicItemFragment pages to a pager. When ParseUtils.isEmptyList
 * reports the list empty, getCount replaces it with a new empty ArrayList and reports zero pages,
 * and getItem returns a fresh blank PicItemFragment rather than indexing the list.
 */
package com.dorbelia.mobile.adapter.pic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorbelia.mobile.fragment.pic.PicItemFragment;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class PicPagerAdapter extends FragmentPagerAdapter {

    List<PicItemFragment> pics;

    public PicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (ParseUtils.isEmptyList(pics)) {
            return new PicItemFragment();
        }
        return pics.get(position);
    }

    @Override
    public int getCount() {
        if (ParseUtils.isEmptyList(pics)) {
            pics = new ArrayList<>();
        }
        return pics.size();
    }

    public void setPics(List<PicItemFragment> pics) {
        this.pics = pics;
    }
}
