/*
 * Pages the intelligent record settings between a sales tab at position 0 and a purchase tab at
 * position 1. Both fragments are built once in the constructor, and getItem hands back those same
 * instances every time. The page count comes from PrintDataManager: two pages unless the branch
 * value-add is on and this is not the main branch, in which case only the sales page at position 0
 * is reachable.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;

public class IntellijRecordSettingFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve the page title strings from resources.
     */
    Activity activity;

    private Fragment salesFragment;

    private Fragment purchaseFragment;

    public IntellijRecordSettingFragmentAdapter(FragmentManager fm, Activity _activity) {
        super(fm);
        this.activity = _activity;
        salesFragment = new IntellijRecordSalesFragment();
        purchaseFragment = new IntellijRecordPurchaseFragment();
    }

    // Fragment shown on the page at the given position
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return salesFragment;
            case 1:
                return purchaseFragment;
            default:
                // Positions outside 0 and 1 throw instead of giving the pager a null fragment.
                throw new RuntimeException("IntellijRecordSettingFragmentAdapter wrong position = " +
                        i);
        }
    }

    @Override
    public int getCount() {
        int count;
        // 分支关闭或总店
        if (!PrintDataManager.getInstance().hasBranchValueAdded() || PrintDataManager.getInstance()
                .isMainBranch()) {
            count = 2;
        } else {
            // With one page, getItem and getPageTitle are asked only for position 0, so the
            // purchase fragment is created but never shown.
            count = 1;
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = "";

        switch (position) {
            case 0:
                title = activity.getResources().getString(R.string.me_setting_sale_price);
                break;
            case 1:
                title = activity.getResources().getString(R.string.me_setting_purchage_price);
                break;
            default:
                // Any other position falls back to PagerAdapter's default title, which is null.
                title = super.getPageTitle(position);
                break;
        }
        return title;
    }
}
