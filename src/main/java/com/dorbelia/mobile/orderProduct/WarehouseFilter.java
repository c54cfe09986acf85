/*
 * Narrows the warehouse lists held in the OwnerVO singleton down to what an order may use, by
 * branch, by branch default flag and by availability. It also works out how much of each order
 * line is still to deliver or receive. Branch availability is looked up in the owner info held by
 * PrintDataManager, and the mode checks at the end all read PrintDataManager; delivery mode means
 * the current unit is the main branch. The filter methods build and return new lists without
 * changing their input, while the calc methods write their results back onto the OrderDetailVO and
 * its parallel units.
 */
package com.dorbelia.mobile.orderProduct;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 订单仓库过滤助手
 * <p>
 */

public class WarehouseFilter {

    /**
     * 根据开单机构过滤仓库列表
     *
     * @param orderType 订单类型
     * @param branchId  开单机构ID
     * @return
     */

    public static List<WarehouseListVO> filterWarehousesByBranch(String orderType, long branchId) {
        // With no full warehouse list or a zero branch id, the shared warehouse list is returned
        // itself, without filtering.
        if (!CollectionUtils.isNotEmpty(OwnerVO.getOwnerVO().getWarehouseFullList()) || branchId == 0) {
            return OwnerVO.getOwnerVO().getWarehouseList();
        }
        boolean isPurchaseApply = "purchaseApply".equals(orderType);
        // A purchase application made from the main branch filters by the main branch id instead
        // of the one passed in.
        if (isPurchaseApply && isDeliveryModeOn()) {
            branchId = OwnerVO.getOwnerVO().getMainBranchId();
        }

        List<WarehouseListVO> result = new ArrayList<>();

        for (WarehouseListVO item : OwnerVO.getOwnerVO().getWarehouseFullList()) {

            // Warehouses without branches can never match a branch, so they are left out.
            if (!CollectionUtils.isNotEmpty(item.getBranchList())) {
                continue;
            }

            // 采购申请不显示WMS仓库
            if (isPurchaseApply && (item.isWmsFlag() || item.getWmsWHId() != 0)) {
                continue;
            }

            // A warehouse is added once if any of its branches has the target id; for example,
            // branches 3 and 7 match branchId 7.
            for (WareHouseBranchVO data : item.getBranchList()) {
                if (data.getBranchId() == branchId) {
                    result.add(item);
                    break;
                }
            }
        }

        return result;

    }

    /**
     * 按默认仓库过滤
     *
     * @param whList
     * @return
     */
    public static List<WarehouseListVO> filterByDefaultBranch(List<WarehouseListVO> whList) {
        List<WarehouseListVO> tempList = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(whList)) {
            return tempList;
        }
        for (WarehouseListVO whVO : whList) {
            // A branch-default warehouse stays only when it has branches and its first branch is
            // neither expired nor unavailable. All other warehouses always stay.
            if (whVO.getBranchDefaultFlag()) {
                if (!ParseUtils.isEmptyList(whVO.getBranchList()) && !isBranchUnavailable(whVO.getBranchList().get(0).getBranchId())) {
                    tempList.add(whVO);
                }
            } else {
                tempList.add(whVO);
            }
        }
        return tempList;
    }

    /**
     * 按机构是否可用过滤仓库
     *
     * @param whList
     * @return
     */
    public static List<WarehouseListVO> filterAvailableWarehouses(boolean filterBySelectedFlag, List<WarehouseListVO> whList) {
        ArrayList<WarehouseListVO> tempList = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(whList)) {
            return tempList;
        }
        // With filterBySelectedFlag true every warehouse passes. Otherwise a warehouse with
        // branches needs at least one available branch, and one without branches uses its own
        // available flag.
        for (WarehouseListVO whVO : whList) {
            // 有机构时，任一机构可用即保留该仓库
            if (CollectionUtils.isNotEmpty(whVO.getBranchList())) {
                for (WareHouseBranchVO data : whVO.getBranchList()) {
                    if ((data.getAvailable() || filterBySelectedFlag)) {
                        tempList.add(whVO);
                        break;
                    }
                }
            } else {
                if (whVO.isAvailable() || filterBySelectedFlag) {
                    tempList.add(whVO);
                }
            }
        }
        return tempList;
    }

    /**
     * 按机构相关、是否可用过滤仓库
     *
     * @param whList
     * @param branchId
     * @return
     */
    public static List<WarehouseListVO> filterWarehousesByBranchId(boolean filterBySelectedFlag, List<WarehouseListVO> whList, long branchId) {
        ArrayList<WarehouseListVO> tempList = new ArrayList<>();
        if (CollectionUtils.isListNullOrEmpty(whList)) {
            return tempList;
        }
        for (WarehouseListVO whVO : whList) {

            // A branch id of zero or below, or a warehouse without branches, falls back to the
            // warehouse's own available flag. Otherwise the branch with that id must be available,
            // unless filterBySelectedFlag is set.
            if (branchId > 0 && CollectionUtils.isNotEmpty(whVO.getBranchList())) {
                for (WareHouseBranchVO data : whVO.getBranchList()) {
                    if (data.getBranchId() == branchId && (data.getAvailable() || filterBySelectedFlag)) {
                        tempList.add(whVO);
                        break;
                    }
                }
            } else {
                if (whVO.isAvailable() || filterBySelectedFlag) {
                    tempList.add(whVO);
                }
            }
        }
        return tempList;
    }

    /**
     * Returns "" when no default warehouse matches; otherwise returns the short name in
     * parentheses, e.g. "(North)". A matching default warehouse with no branches is skipped.
     * If several warehouses match, the last one wins.
     */
    public static String getBranchShortName(long warehouseId) {
        long branchId = 0;
        for (WarehouseListVO whVOItem : OwnerVO.getOwnerVO().getWarehouseFullList()) {
            if (whVOItem.getId() == warehouseId && (whVOItem.getHeadDefaultFlag() || whVOItem.getBranchDefaultFlag())
                    && CollectionUtils.isNotEmpty(whVOItem.getBranchList())) {
                branchId = whVOItem.getBranchList().get(0).getBranchId();
            }
        }
        String branchShortName = "";
        if (branchId == 0) {
            return branchShortName;
        }

        // If the branch id is not in the branch cache, the result stays empty.
        for (BranchCacheVO item : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
            if (branchId == item.getId()) {
                branchShortName = "(" + item.getShortName() + ")";
                break;
            }
        }

        return branchShortName;
    }

    /**
     * In delivery mode the quantity still to deliver is local use minus delivered; otherwise the
     * quantity still to receive is delivered minus received. When OrderProductHelper.isSameSign
     * accepts both inputs, the difference is kept only if it also passes that check against the
     * first input, and is zero otherwise. For example, 10 and 4 give 6, while 10 and 12 give -2,
     * which becomes 0 if rejected. When the inputs fail the check, the whole first input is used.
     */
    public static void calcDisplayQtyNow(OrderDetailVO orderD) {
        if (isDeliveryModeOn()) {
            if (OrderProductHelper.isSameSign(orderD.getLocalUseQty(), orderD.getDeliveryDisplayQty())) {
                BigDecimal sub = orderD.getLocalUseQty().subtract(orderD.getDeliveryDisplayQty());
                if (OrderProductHelper.isSameSign(orderD.getLocalUseQty(), sub)) {
                    orderD.setDeliveryDisplayQtyNow(sub);
                } else {
                    orderD.setDeliveryDisplayQtyNow(BigDecimal.ZERO);
                }
            } else {
                orderD.setDeliveryDisplayQtyNow(orderD.getLocalUseQty());
            }
        } else {
            if (OrderProductHelper.isSameSign(orderD.getDeliveryDisplayQty(), orderD.getReceiveDisplayQty())) {
                BigDecimal sub = orderD.getDeliveryDisplayQty().subtract(orderD.getReceiveDisplayQty());
                if (OrderProductHelper.isSameSign(orderD.getDeliveryDisplayQty(), sub)) {
                    orderD.setReceiveDisplayQtyNow(sub);
                } else {
                    orderD.setReceiveDisplayQtyNow(BigDecimal.ZERO);
                }
            } else {
                orderD.setReceiveDisplayQtyNow(orderD.getDeliveryDisplayQty());
            }
        }
    }

    /**
     * Applies the same rule to each parallel unit, starting from the unit's display quantity
     * instead of local use. A null or empty unit list changes nothing.
     */
    public static void calcParallelUnitQtyNow(OrderDetailVO orderD) {
        if (CollectionUtils.isNotEmpty(orderD.getParallelUnitList())) {
            if (isDeliveryModeOn()) {
                for (OrderParallelUnitVO parUnitVO : orderD.getParallelUnitList()) {
                    if (OrderProductHelper.isSameSign(parUnitVO.getDisplayQty(), parUnitVO.getDeliveryDisplayQty())) {
                        BigDecimal sub = parUnitVO.getDisplayQty().subtract(parUnitVO.getDeliveryDisplayQty());
                        if (OrderProductHelper.isSameSign(parUnitVO.getDisplayQty(), sub)) {
                            parUnitVO.setDeliveryDisplayQtyNow(sub);
                        } else {
                            parUnitVO.setDeliveryDisplayQtyNow(BigDecimal.ZERO);
                        }
                    } else {
                        parUnitVO.setDeliveryDisplayQtyNow(parUnitVO.getDisplayQty());
                    }
                }
            } else {
                for (OrderParallelUnitVO parUnitVO : orderD.getParallelUnitList()) {
                    if (OrderProductHelper.isSameSign(parUnitVO.getDeliveryDisplayQty(), parUnitVO.getReceiveDisplayQty())) {
                        BigDecimal sub = parUnitVO.getDeliveryDisplayQty().subtract(parUnitVO.getReceiveDisplayQty());
                        if (OrderProductHelper.isSameSign(parUnitVO.getDeliveryDisplayQty(), sub)) {
                            parUnitVO.setReceiveDisplayQtyNow(sub);
                        } else {
                            parUnitVO.setReceiveDisplayQtyNow(BigDecimal.ZERO);
                        }
                    } else {
                        parUnitVO.setReceiveDisplayQtyNow(parUnitVO.getDeliveryDisplayQty());
                    }
                }
            }
        }
    }

    /**
     * True only when the branch is found in the cached branch list and is expired or not
     * available. A missing owner, an empty cache or an unknown id gives false, and the search
     * stops at the first id match.
     */
    public static boolean isBranchUnavailable(Long branchId) {
        OwnerVO unit = PrintDataManager.getInstance().getOwnerInfo();
        if (unit != null && !CollectionUtils.isListNullOrEmpty(unit.getBranchCacheVOList())) {
            for (BranchCacheVO item : unit.getBranchCacheVOList()) {
                if (ParseUtils.unboxLong(branchId) == ParseUtils.unboxLong(item.getId())) {
                    if (item.getExpireFlag() || !item.getAvailable()) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示机构
     */
    public static boolean isBranchFlagOn() {
        return PrintDataManager.getInstance().hasBranchValueAdded();
    }

    /**
     * On exactly when the current unit is the main branch; isBranchOwnerMode returns the same
     * value and isSubBranch the opposite.
     */
    public static boolean isDeliveryModeOn() {
        return PrintDataManager.getInstance().isMainBranch();
    }

    /**
     * Branch mode: the branch value-added service is on (the same test as isBranchFlagOn).
     */
    public static boolean isBranchMode() {
        return isBranchFlagOn();
    }

    /**
     * The main branch, which also sees its branches' bills under their owners' settings.
     */
    public static boolean isBranchOwnerMode() {
        return isDeliveryModeOn();
    }

    /**
     * True whenever the unit is not the main branch, with no check of whether the branch feature
     * is on.
     */
    public static boolean isSubBranch() {
        return !isDeliveryModeOn();
    }

}
