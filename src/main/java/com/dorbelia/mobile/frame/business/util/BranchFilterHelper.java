/*
 * Builds the store filter group for the filter dialog from the cached owner's branches: one item
 * per branch, titled with its short name and keyed by its id. addBranchFilter appends the group to
 * the caller's list only when it holds at least one item, so an owner with no branches, or no
 * owner info at all, adds nothing.
 */
package com.dorbelia.mobile.frame.business.util;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.widget.dialog.adapter.AppFilterAdapter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class BranchFilterHelper {

    public static void addBranchFilter(Context context, List<AppFilterAdapter.FilterType> dataList) {
        AppFilterAdapter.FilterType branchFilterType = buildBranchFilter(context);
        if (branchFilterType.getDatas().size() == 0) {
            return;
        }
        dataList.add(branchFilterType);
    }

    public static AppFilterAdapter.FilterType buildBranchFilter(Context context) {
        AppFilterAdapter.FilterType branchType = new AppFilterAdapter.FilterType().setResTitle(R.string.filter_store_list);
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfoWithContext(context);
        if (ownerVO != null) {
            List<BranchCacheVO> branchCacheVOList = ownerVO.getBranchCacheVOList();
            boolean showAllStoreData = ownerVO.getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();
            // Pre-check rule: when all-store data is shown no branch is ticked; otherwise only the
            // branch whose id equals the owner's main branch id is ticked. For example, branches 3
            // and 7 with main branch 7 tick only 7, and branch 3 keeps the item's default state.
            for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                AppFilterAdapter.FilterItem branchItem = AppFilterAdapter.FilterItem.build().setTitle(branchCacheVO.getShortName())
                        .setKey(branchCacheVO.getId());
                // 显示所有数据不默认勾选所属店
                if (showAllStoreData) {
                    branchItem.setChecked(false);
                } else {
                    // 是否勾选所属店
                    if (ParseUtils.unboxLong(branchCacheVO.getId()) == ownerVO.getMainBranchId()) {
                        branchItem.setChecked(true);
                    }
                }
                branchType.addData(branchItem);
            }
        }
        // With no owner info the group is returned with its title and no items, which
        // addBranchFilter then skips.
        return branchType;
    }
}
