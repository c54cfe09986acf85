/*
 * Returns the warehouses the current owner may use, removing entries through an iterator from the
 * list that SerializeUtils.copyList returns. The test for each warehouse depends on
 * OwnerVO.getOwnerVO(): first on its branch flag, then on whether the owner is the main branch. A
 * null input, or a null copy, gives an empty list.
 */
package com.dorbelia.mobile.stock.util;

import android.util.Log;

import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 过滤仓库工具类
 */
public class StockWarehouseFilter {

    // 遍历所有的仓库（副本）
    // 1.非分支模式，仓库不可用则移除；
    // 2.分支模式
    //      2-1 如果店铺属于总店
    //            总店支线状态不可用则移除
    //            其他支线已停用或已过期，且为分支默认仓库则移除
    //     2-2 如果店铺属于分支
    //            分支仓库不为空时
    //            没有与当前分支id相同并且可用的支线则移除
    public static List<WarehouseListVO> filterWarehouses(List<WarehouseListVO> wareHouseListOriginal) {
        // A new list is returned on every path, so callers never get null.
        final List<WarehouseListVO> result = new ArrayList<>();
        if (wareHouseListOriginal == null) {
            return result;
        }
        // The owner state is read once per call and consulted for every warehouse.
        final OwnerVO ownerVO = OwnerVO.getOwnerVO();
        final List<WarehouseListVO> copyOriginalWarehouses = SerializeUtils.copyList(wareHouseListOriginal);
        if (copyOriginalWarehouses != null) {
            Log.e("StockUtils", "start copyOriginalWarehouses.size():" + copyOriginalWarehouses.size());
            // An explicit iterator lets it.remove() drop the current warehouse mid-loop without
            // ConcurrentModificationException.
            for (final Iterator<WarehouseListVO> it = copyOriginalWarehouses.iterator(); it.hasNext(); ) {
                final WarehouseListVO originalWarehouseListVO = it.next();
                // 是否分支模式
                if (ownerVO.getValueAddedServiceVO().isBranchFlag()) {
                    // 总店
                    if (ownerVO.isMainBranch()) {
                        List<WareHouseBranchVO> branchList = originalWarehouseListVO.getBranchList();
                        // The label lets a removal leave both this loop and the inner cache loop;
                        // calling it.remove() twice for one warehouse would throw
                        // IllegalStateException.
                        branchLoop:
                        for (final WareHouseBranchVO branchVO : branchList) {
                            Long branchId = branchVO.getBranchId();
                            // 是当前店铺，则判断仓库的支线状态为可用
                            if (branchId.equals(ownerVO.getMainBranchId())) {
                                if (!branchVO.getAvailable()) {
                                    it.remove();
                                    break branchLoop;
                                }
                            } else {
                                // A link to another branch removes the warehouse only when that
                                // branch is unavailable or expired and the warehouse is a branch
                                // default; a non-default warehouse linked to an expired branch is
                                // kept.
                                for (final BranchCacheVO cache : ownerVO.getBranchCacheVOList()) {
                                    if (branchId.equals(cache.getId())) {
                                        if (!cache.getAvailable() || cache.getExpireFlag()) {
                                            if (originalWarehouseListVO.getBranchDefaultFlag()) {
                                                it.remove();
                                                break branchLoop;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // 分支
                        List<WareHouseBranchVO> branchList = originalWarehouseListVO.getBranchList();
                        // A null branch list keeps the warehouse, but an empty list removes it,
                        // because isAvailable stays false.
                        if (branchList != null) {
                            boolean isAvailable = false;
                            for (WareHouseBranchVO wareHouseBranchVO : branchList) {
                                // One available link with the owner's branch id is enough to keep
                                // the warehouse; the loop does not stop early, but the result is
                                // the same.
                                if (Long.valueOf(wareHouseBranchVO.getBranchId()).equals(ownerVO.getBranchId())//分支仓库
                                        && wareHouseBranchVO.getAvailable()) {
                                    isAvailable = true;
                                }
                            }
                            if (!isAvailable) {
                                it.remove();
                            }
                        }
                    }
                } else {
                    // Outside branch mode, only the warehouse's own availability flag decides.
                    if (!originalWarehouseListVO.getAvailable()) {
                        it.remove();
                    }
                }
            }
            Log.e("StockUtils", "end copyOriginalWarehouses.size():" + copyOriginalWarehouses.size());
            // The survivors are copied into result, so the returned list is a new list and not the
            // copy itself.
            result.addAll(copyOriginalWarehouses);
        }

        return result;
    }
}
