/*
 * Static helpers that turn a report filter panel's SelectItemModel entries into fields of a
 * ReportQueryVO and carry filter state to the screens opened from a report. Every method taking
 * PageParams casts it to ReportQueryVO, so callers must pass that subtype or get a
 * ClassCastException. The extract, remove and find methods save matching entries into static
 * fields, and the getters expose those entries even after they have been taken out of the visible
 * list. applyFilterItemsToQuery records two color choices that buildStatementDetailBundle later
 * reads and resetReportQuery sets back to true; because all of this state is static, it is shared
 * by every caller in the process. The remaining methods serialise the query into an encoded
 * string, build email data, pick a detail activity for an order type, and assemble a detail Bundle
 * plus objects placed in KeyedTransferStore.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementFundVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contains shared filter logic for customer/supplier statement reports.
 */
public class StatementFilterHelper {

    /**
     * Last color choices written by the "color" case of applyFilterItemsToQuery, read by
     * buildStatementDetailBundle and restored to true by resetReportQuery; both start true, so a
     * bundle built before any color filter is applied reports both options selected.
     */
    private static boolean prodColorFlag = true;
    private static boolean colorNumberFlag = true;

    /**
     * These entries are captured so callers can still reach them after they have been removed from
     * the visible list. Each field stays null until an entry with a matching key is seen. Nothing
     * in this class sets a field back to null, so a value from an earlier list survives a later
     * call whose list lacks that key.
     */
    public static SelectItemModel showYardsItem;
    public static SelectItemModel giftItem;
    public static SelectItemModel colorItem;
    public static SelectItemModel parallUnitItem;
    public static SelectItemModel snItem;
    /**
     * typeItem and orderPaidStatusItem are filled only by removeDeliveryStatusItems and by
     * findTypeItem/findOrderPaidStatusItem, never by extractSpecialItems.
     */
    public static SelectItemModel typeItem;
    public static SelectItemModel orderPaidStatusItem;

    // ---- getters for the static fields ----

    public static SelectItemModel getShowYardsItem() {
        return showYardsItem;
    }

    public static SelectItemModel getGiftItem() {
        return giftItem;
    }

    public static SelectItemModel getColorItem() {
        return colorItem;
    }

    public static SelectItemModel getParallUnitItem() {
        return parallUnitItem;
    }

    public static SelectItemModel getSnItem() {
        return snItem;
    }

    public static SelectItemModel getTypeItem() {
        return typeItem;
    }

    public static SelectItemModel getOrderPaidStatusItem() {
        return orderPaidStatusItem;
    }

    // ------------------------------------------------------------------
    // Shared methods
    // ------------------------------------------------------------------

    /**
     * Pull out showYards / gift / color / parallUnit / SN items from the full
     * selectSubItem list and remove them from it.
     */
    public static void extractSpecialItems(List<SelectItemModel> selectSubItem) {
        // Every entry must have a non-null key, because equals is called on it. When keys are
        // duplicated, each match overwrites the field, so the last entry with that key is the one
        // stored and the one later passed to remove.
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("showYards")) {
                showYardsItem = item;
            }
            if (item.getKey().equals("gift")) {
                giftItem = item;
            }
            if (item.getKey().equals("color")) {
                colorItem = item;
            }
            if (item.getKey().equals("parallUnit")) {
                parallUnitItem = item;
            }
            if (item.getKey().equals("SN")) {
                snItem = item;
            }
        }
        // Removal is done after the loop because removing inside the for-each would throw
        // ConcurrentModificationException. A field kept from an earlier call may also be passed to
        // remove here; List.remove just returns false when that object is not in this list.
        if (showYardsItem != null) {
            selectSubItem.remove(showYardsItem);
        }
        if (giftItem != null) {
            selectSubItem.remove(giftItem);
        }
        if (colorItem != null) {
            selectSubItem.remove(colorItem);
        }
        if (parallUnitItem != null) {
            selectSubItem.remove(parallUnitItem);
        }
        if (snItem != null) {
            selectSubItem.remove(snItem);
        }
    }

    /**
     * Apply the current fieldFilterList selections into the query vo.
     */
    public static void applyFilterItemsToQuery(PageParams reportQueryVO,
                                               List<SelectItemModel> selectItemModels,
                                               String tempType) {
        // The key of each entry picks which query field it fills, and unknown keys are ignored.
        // Entries are handled in list order. The "type" and "orderPaidStatus" cases read
        // statementType, which the "statementType" case sets, so a statementType entry placed
        // later in the list does not affect those checks in this pass.
        for (SelectItemModel model : selectItemModels) {
            switch (model.getKey()) {
                case "createBy":
                    // createBy, clientType and warehouse always set a list, which is empty when
                    // nothing is selected. ownBy, storeList and parallUnit turn an empty selection
                    // into null instead.
                    List<String> createUserName = new ArrayList<>();
                    // 制单人
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        createUserName.add(subItem.getUserName());
                    }
                    ((ReportQueryVO) reportQueryVO).setCreateByName(createUserName);
                    break;
                case "ownBy":
                    ((ReportQueryVO) reportQueryVO).setOwnByName(null);
                    // The first setOwnByName(null) only matters if getSelectedSub throws; in every
                    // other case the if/else below overwrites it.
                    List<String> ownByName = new ArrayList<>();
                    for (SubSelectItemModel subItem2 : model.getSelectedSub()) {
                        ownByName.add(subItem2.getUserName());
                    }
                    if (ownByName.isEmpty()) {
                        ((ReportQueryVO) reportQueryVO).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) reportQueryVO).setOwnByName(ownByName);
                    }
                    break;
                case "storeList":
                    ((ReportQueryVO) reportQueryVO).setBranchIds(null);
                    List<Long> branchIds = new ArrayList<>();
                    for (SubSelectItemModel subItem3 : model.getSelectedSub()) {
                        // Long.valueOf throws NumberFormatException if a selected store key is not
                        // a decimal number, and the query is then left partly updated.
                        branchIds.add(Long.valueOf(subItem3.getKey()));
                    }
                    if (branchIds.isEmpty()) {
                        ((ReportQueryVO) reportQueryVO).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) reportQueryVO).setBranchIds(branchIds);
                    }
                    break;
                case "clientType":
                    ((ReportQueryVO) reportQueryVO).setClientClassifyIds(null);
                    List<String> clientClassifyIds = new ArrayList<>();
                    for (SubSelectItemModel subItem4 : model.getSelectedSub()) {
                        // IDs, not keys, are collected here, as in the warehouse and parallUnit
                        // cases; the status cases further down collect keys.
                        clientClassifyIds.add(subItem4.getId());
                    }
                    ((ReportQueryVO) reportQueryVO).setClientClassifyIds(clientClassifyIds);
                    break;
                case "SN":
                    ((ReportQueryVO) reportQueryVO).setSnFlag(null);
                    List<SubSelectItemModel> subSN = model.getSelectedSub();
                    // Only the first selected sub-item decides the flag. With no selection the
                    // flag stays null, so the query carries no SN condition rather than false.
                    if (subSN.size() != 0) {
                        ((ReportQueryVO) reportQueryVO).setSnFlag(subSN.get(0).isChecked());
                    } else {
                        ((ReportQueryVO) reportQueryVO).setSnFlag(null);
                    }
                    break;
                case "gift":
                    ((ReportQueryVO) reportQueryVO).setGift(null);
                    List<SubSelectItemModel> subGift = model.getSelectedSub();
                    // Same rule as SN: the checked state of the first selected sub-item becomes
                    // the gift flag, and an empty selection leaves it null.
                    if (subGift.size() != 0) {
                        ((ReportQueryVO) reportQueryVO).setGift(subGift.get(0).isChecked());
                    } else {
                        ((ReportQueryVO) reportQueryVO).setGift(null);
                    }
                    break;
                case "color":
                    ((ReportQueryVO) reportQueryVO).setShowProperties(null);
                    // This case reads getValues, not the selection, and expects at least two
                    // values, with index 0 for prodColor and index 1 for colorNumber; fewer throws
                    // IndexOutOfBoundsException. For example, only index 1 checked gives
                    // showProperties ["colorNumber"] and flags false/true, while nothing checked
                    // leaves showProperties null.
                    prodColorFlag = model.getValues().get(0).isChecked();
                    colorNumberFlag = model.getValues().get(1).isChecked();
                    List<String> showProperties = new ArrayList<>();
                    if (model.getValues().get(0).isChecked()) {
                        showProperties.add("prodColor");
                    }

                    if (model.getValues().get(1).isChecked()) {
                        showProperties.add("colorNumber");
                    }

                    // An empty list is never stored, so "no color property" reaches the query as
                    // null, matching the reset at the top of this case.
                    if (!CollectionUtils.isListNullOrEmpty(showProperties)) {
                        ((ReportQueryVO) reportQueryVO).setShowProperties(showProperties);
                    }
                    break;
                case "parallUnit":
                    ((ReportQueryVO) reportQueryVO).setQtyTypeParallelUnitIds(null);
                    List<String> parallUnitIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        parallUnitIds.add(subItem.getId());
                    }
                    // CollectionUtils handles the empty case here; the list is never null at this
                    // point because it was just created.
                    if (CollectionUtils.isListNullOrEmpty(parallUnitIds)) {
                        ((ReportQueryVO) reportQueryVO).setQtyTypeParallelUnitIds(null);
                    } else {
                        ((ReportQueryVO) reportQueryVO).setQtyTypeParallelUnitIds(parallUnitIds);
                    }
                    break;
                case "warehouse":
                    ((ReportQueryVO) reportQueryVO).setProdWHIds(null);
                    List<String> warehouseIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : model.getSelectedSub()) {
                        warehouseIds.add(subItem.getId());
                    }
                    ((ReportQueryVO) reportQueryVO).setProdWHIds(warehouseIds);
                    break;
                case "orderPaidStatus":
                    ((ReportQueryVO) reportQueryVO).setRefundStatuses(null);
                    ((ReportQueryVO) reportQueryVO).setOrderPaidStatuses(null);
                    // 退款/收款状态
                    if (model.isVisible()) {
                        // Reached only when the entry is visible; a hidden entry leaves both lists
                        // null from the resets above. For a delivery-type detail statement both
                        // stay null as well. Otherwise the keys are split: notRefund, refund and
                        // writeoff go to refundStatuses and any other key goes to
                        // orderPaidStatuses. For example, selected keys [refund, K] give
                        // refundStatuses [refund] and orderPaidStatuses [K]. Either list may be
                        // set as empty.
                        if ("delivery".equals(tempType) && "detailStatement".equals(
                                ((ReportQueryVO) reportQueryVO).getStatementType())) {
                            ((ReportQueryVO) reportQueryVO).setOrderPaidStatuses(null);
                            ((ReportQueryVO) reportQueryVO).setRefundStatuses(null);
                        } else {
                            List<String> orderStatus = new ArrayList<>();
                            List<String> refundStatus = new ArrayList<>();
                            for (SubSelectItemModel subItem5 : model.getSelectedSub()) {
                                if ("notRefund".equals(subItem5.getKey()) ||
                                        "refund".equals(subItem5.getKey()) ||
                                        "writeoff".equals(subItem5.getKey())) {
                                    refundStatus.add(subItem5.getKey());
                                } else {
                                    orderStatus.add(subItem5.getKey());
                                }
                            }
                            ((ReportQueryVO) reportQueryVO).setRefundStatuses(refundStatus);
                            ((ReportQueryVO) reportQueryVO).setOrderPaidStatuses(orderStatus);
                        }
                    }
                    break;
                case "type":
                    ((ReportQueryVO) reportQueryVO).setOrderStatuses(null);
                    // 单据状态
                    if (model.isVisible()) {
                        // Follows the same visibility and delivery/detailStatement rule as
                        // orderPaidStatus; in every other case all selected keys become
                        // orderStatuses, possibly an empty list.
                        if ("delivery".equals(tempType) && "detailStatement".equals(
                                ((ReportQueryVO) reportQueryVO).getStatementType())) {
                            ((ReportQueryVO) reportQueryVO).setOrderStatuses(null);
                        } else {
                            List<String> typeKeys = new ArrayList<>();
                            for (SubSelectItemModel subItem : model.getSelectedSub()) {
                                typeKeys.add(subItem.getKey());
                            }
                            ((ReportQueryVO) reportQueryVO).setOrderStatuses(typeKeys);
                        }
                    }
                    break;
                case "statementType":
                    // Only a non-empty selection overwrites statementType. With no selection, the
                    // value from an earlier call or caller remains in the query.
                    List<SubSelectItemModel> subType = model.getSelectedSub();
                    if (subType.size() != 0) {
                        ((ReportQueryVO) reportQueryVO).setStatementType(subType.get(0).getKey());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Check whether showYards sub-item of a SelectItemModel list contains
     * "clientSkuFlag" and return its checked state.
     */
    public static boolean isClientSkuChecked(List<SelectItemModel> selectSubItem) {
        // Every showYards entry is scanned, not just the first. The last selected sub-item keyed
        // clientSkuFlag across all of them decides the result, and the result is false if there is
        // none.
        boolean checked = false;
        for (SelectItemModel item : selectSubItem) {
            switch (item.getKey()) {
                case "showYards":
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        if ("clientSkuFlag".equals(subItem.getKey())) {
                            checked = subItem.isChecked();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return checked;
    }

    /**
     * Check whether showYards sub-item of a SelectItemModel list contains
     * "inventoryOutFlag" or "inventoryInFlag" and return the checked state.
     */
    public static boolean isInventoryFlagChecked(List<SelectItemModel> selectSubItem) {
        // Either key counts, but each match overwrites the previous one. For example,
        // inventoryOutFlag checked followed by inventoryInFlag unchecked gives false.
        boolean checked = false;
        for (SelectItemModel item : selectSubItem) {
            switch (item.getKey()) {
                case "showYards":
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        if ("inventoryOutFlag".equals(subItem.getKey()) || "inventoryInFlag".equals(subItem.getKey())) {
                            checked = subItem.isChecked();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return checked;
    }

    /**
     * When tempType is "delivery", clear orderPaidStatus/type items from the
     * selectSubItem list AND reset the associated query fields.
     */
    public static void removeDeliveryStatusItems(PageParams reportQueryVO, String tempType,
                                                  List<SelectItemModel> selectSubItem) {
        // Any tempType other than "delivery", including null, leaves both the list and the query
        // untouched.
        if ("delivery".equals(tempType)) {
            ((ReportQueryVO) reportQueryVO).setOrderPaidStatuses(null);
            ((ReportQueryVO) reportQueryVO).setOrderStatuses(null);
            ((ReportQueryVO) reportQueryVO).setRefundStatuses(null);
            // 退款/收款状态
            for (SelectItemModel item : selectSubItem) {
                // The entries are saved into the static fields before removal so
                // getOrderPaidStatusItem and getTypeItem can still return them once they are gone
                // from the list.
                if (item.getKey().equals("orderPaidStatus")) {
                    orderPaidStatusItem = item;
                }
                if (item.getKey().equals("type")) {
                    // 单据状态
                    typeItem = item;
                }
            }

            // Removal happens outside the loop to avoid ConcurrentModificationException. If this
            // list has no such entry, a field kept from an earlier call is passed to remove
            // instead, and the remove has no effect.
            if (orderPaidStatusItem != null) {
                selectSubItem.remove(orderPaidStatusItem);
            }
            if (typeItem != null) {
                selectSubItem.remove(typeItem);
            }
        }
    }

    /**
     * Reset all query fields in reportQueryVO to null and reset flags.
     */
    public static void resetReportQuery(PageParams reportQueryVO) {
        ((ReportQueryVO) reportQueryVO).setOrderPaidStatuses(null);
        ((ReportQueryVO) reportQueryVO).setOrderStatuses(null);
        ((ReportQueryVO) reportQueryVO).setShowFlag(false);
        ((ReportQueryVO) reportQueryVO).setRefundStatuses(null);
        ((ReportQueryVO) reportQueryVO).setSortList(null);
        ((ReportQueryVO) reportQueryVO).setClientType(null);
        ((ReportQueryVO) reportQueryVO).setMobileSearch(null);
        ((ReportQueryVO) reportQueryVO).setMobileSearchType(null);
        ((ReportQueryVO) reportQueryVO).setProdTypeIds(null);
        ((ReportQueryVO) reportQueryVO).setClientClassifyIds(null);
        ((ReportQueryVO) reportQueryVO).setProdWHIds(null);
        ((ReportQueryVO) reportQueryVO).setCreateByName(null);
        ((ReportQueryVO) reportQueryVO).setOwnByName(null);
        ((ReportQueryVO) reportQueryVO).setQtyTypeParallelUnitIds(null);
        ((ReportQueryVO) reportQueryVO).setSnFlag(null);
        // The color flags go back to their initial true values. This method does not touch
        // branchIds, gift, showProperties, statementType, showYardsFlag or the saved static
        // entries.
        prodColorFlag = true;
        colorNumberFlag = true;
    }

    /**
     * Copy the checked state of each value in {@code target} onto the value
     * with the same key in {@code source}.
     */
    public static void syncSubItemStates(SelectItemModel source, SelectItemModel target) {
        // Either model being null makes this a no-op. Each source value is compared with every
        // target value, and when target keys are duplicated the last match wins. Source values
        // with no matching key keep their state. Target keys must be non-null because equals is
        // called on them.
        if (source == null || target == null) return;
        for (SubSelectItemModel item : source.getValues()) {
            for (SubSelectItemModel subSelectItemModel : target.getValues()) {
                if (subSelectItemModel.getKey().equals(item.getKey())) {
                    item.setState(subSelectItemModel.isChecked());
                }
            }
        }
    }

    /**
     * Find the "color" item in the list. Returns null if not found.
     */
    public static SelectItemModel findColorItem(List<SelectItemModel> filterData) {
        // The first match is returned and also saved into colorItem. A miss returns null but
        // leaves any earlier colorItem in place.
        for (SelectItemModel item : filterData) {
            if (item.getKey().equals("color")) {
                colorItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Find the "type" item in the list. Returns null if not found.
     */
    public static SelectItemModel findTypeItem(List<SelectItemModel> filterData) {
        // The first match is returned and saved into typeItem. A miss returns null and keeps the
        // earlier value.
        for (SelectItemModel item : filterData) {
            if (item.getKey().equals("type")) {
                typeItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Check whether "gift" sub-item is selected in the first "gift" item of the given list.
     */
    public static boolean hasGiftChecked(List<SelectItemModel> selectSubItem) {
        // Only the first gift entry is inspected because of the break below. Within it, the last
        // selected sub-item keyed gift decides the result, and the result is false when there is
        // none.
        boolean gitfSelected = false;
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("gift")) {
                // 赠品
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if ("gift".equals(subItem.getKey())) {
                        gitfSelected = subItem.isChecked();
                    }
                }
                break;
            }
        }
        return gitfSelected;
    }

    /**
     * Find the "gift" item in the list. Returns null if not found.
     */
    public static SelectItemModel findGiftItem(List<SelectItemModel> selectSubItem) {
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("gift")) {
                // 赠品
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if ("gift".equals(subItem.getKey())) {
                        subItem.isChecked();
                    }
                }
                // The first gift entry is saved into giftItem and returned, whatever its
                // selection.
                giftItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Find the "orderPaidStatus" item in the list. Returns null if not found.
     */
    public static SelectItemModel findOrderPaidStatusItem(List<SelectItemModel> selectSubItem) {
        // The first match is saved into orderPaidStatusItem. Unlike removeDeliveryStatusItems,
        // this leaves the entry in the list.
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("orderPaidStatus")) {
                orderPaidStatusItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Find the "parallUnit" item in the list. Returns null if not found.
     */
    public static SelectItemModel findParallUnitItem(List<SelectItemModel> selectSubItem) {
        // The first match is saved into parallUnitItem and stays in the list.
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("parallUnit")) {
                parallUnitItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Check whether "SN" sub-item is selected in the first "SN" item of the given list.
     */
    public static boolean hasSnChecked(List<SelectItemModel> selectSubItem) {
        // Same shape as hasGiftChecked: only the first SN entry is examined, and the last selected
        // SN sub-item in it decides the result.
        boolean snSelected = false;
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("SN")) {
                // SN
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if ("SN".equals(subItem.getKey())) {
                        snSelected = subItem.isChecked();
                    }
                }
                break;
            }
        }
        return snSelected;
    }

    /**
     * Find the "SN" item in the list. Returns null if not found.
     */
    public static SelectItemModel findSnItem(List<SelectItemModel> selectSubItem) {
        // The first match is saved into snItem and returned without being removed from the list.
        for (SelectItemModel item : selectSubItem) {
            // SN
            if (item.getKey().equals("SN")) {
                snItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Check whether the "skuFlag" sub-item under the first showYards item is selected.
     */
    public static boolean hasSkuFlagChecked(List<SelectItemModel> selectSubItem) {
        // Only the first showYards entry is read, unlike isClientSkuChecked, which scans all of
        // them.
        boolean skuFlag = false;
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("showYards")) {
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if ("skuFlag".equals(subItem.getKey())) {
                        skuFlag = subItem.isChecked();
                    }
                }
                break;
            }
        }
        return skuFlag;
    }

    /**
     * Find the "statementType" item in the list. Returns null if not found.
     */
    public static SelectItemModel findStatementTypeItem(List<SelectItemModel> filterData) {
        // This is the only find method here that does not save its result into a static field.
        for (SelectItemModel item : filterData) {
            if (item.getKey().equals("statementType")) {
                return item;
            }
        }
        return null;
    }

    /**
     * Check whether "showYardsFlag" sub-item (箱数计量) under the first showYards item is selected.
     */
    public static boolean hasShowYardsFlagChecked(List<SelectItemModel> selectSubItem) {
        // As in hasSkuFlagChecked, only the first showYards entry counts, and the last selected
        // showYardsFlag sub-item in it decides the result.
        boolean yardsFlag = false;
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("showYards")) {
                // 箱数计量
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if ("showYardsFlag".equals(subItem.getKey())) {
                        yardsFlag = subItem.isChecked();
                    }
                }
                break;
            }
        }
        return yardsFlag;
    }

    /**
     * Find the "showYards" item in the list. Returns null if not found.
     */
    public static SelectItemModel findShowYardsItem(List<SelectItemModel> selectSubItem) {
        for (SelectItemModel item : selectSubItem) {
            if (item.getKey().equals("showYards")) {
                for (SubSelectItemModel subItem : item.getSelectedSub()) {
                    if ("showYardsFlag".equals(subItem.getKey())) {
                        subItem.isChecked();
                    }
                }
                // The first showYards entry is saved into showYardsItem and returned, with the
                // list unchanged.
                showYardsItem = item;
                return item;
            }
        }
        return null;
    }

    /**
     * Convert a Map&lt;Integer, Boolean&gt; to an int[] of checked indices.
     * Returns null when the map is null.
     */
    public static int[] toCheckedIntArray(Map<Integer, Boolean> map) {
        // A null map gives null, while an empty map gives an empty array, so callers can tell the
        // two apart. Positions come out in the map's key-set iteration order. For example, a map
        // iterating 0→true, 2→false, 3→true gives [0, 3].
        List<Integer> selectedChildren = new ArrayList<>();
        int[] selectChildPositions = null;

        if (map != null) {
            for (Integer position : map.keySet()) {
                // A null Boolean value throws NullPointerException when it is unboxed here.
                if (map.get(position)) {
                    selectedChildren.add(position);
                }
            }
            // The array is sized after filtering, so it holds only the true positions.
            selectChildPositions = new int[selectedChildren.size()];
            for (int i = 0; i < selectedChildren.size(); i++) {
                selectChildPositions[i] = selectedChildren.get(i);
            }
        }
        return selectChildPositions;
    }

    /**
     * Fill type, showFlag, report name, sort list and clientType into the
     * PageParams (ReportQueryVO), clear paging, and encode it to a URL-safe Base64 string.
     */
    public static String buildEncodedReportQuery(PageParams params, String type,
                                                 boolean showFlag, String reportNameKey,
                                                 String clientTypeParam) {
        // A default date-ascending sort is added only when none exists. It is stored back into
        // params, so it stays after this call returns.
        List<QuerySortVO> sortList = ((ReportQueryVO) params).getSortList();
        if (sortList == null || sortList.isEmpty()) {
            sortList = new ArrayList<>();
            sortList.add(new QuerySortVO("date", "asc"));
            ((ReportQueryVO) params).setSortList(sortList);
        }
        ((ReportQueryVO) params).setType(type);
        ((ReportQueryVO) params).setShowFlag(showFlag);
        ((ReportQueryVO) params).setReportName(reportNameKey.equals("clientAccount") ? "CustomerStatement" : "VendorStatement");
        ((ReportQueryVO) params).setSortList(sortList);
        ((ReportQueryVO) params).setClientType(clientTypeParam);
        ((ReportQueryVO) params).setPageSize(null);
        ((ReportQueryVO) params).setPageNum(null);
        // params is changed in place by the setters above; it is not copied. Those changes include
        // the type, flags and clientType, and the nulled pageSize and pageNum, all of which are
        // serialised. A reportNameKey other than "clientAccount" gives "VendorStatement", and a
        // null reportNameKey throws NullPointerException.
        String rawData = GsonUtils.toJson2(params);
        // The bytes use the platform default charset, which is UTF-8 on Android. In the
        // Base64.DEFAULT output, '/', '+' and '=' become "_a", "_b" and "_c", and line breaks are
        // removed; for example, "QQ+/==" becomes "QQ_b_a_c_c". Standard Base64 never contains '_',
        // so every underscore marks a replacement and the string can be turned back.
        return Base64.encodeToString(rawData.getBytes(), Base64.DEFAULT)
                .replace("/", "_a")
                .replace("+", "_b")
                .replace("=", "_c")
                .replace("\n", "");
    }

    /**
     * Build an EmailData object for email-report actions.
     */
    public static EmailData buildEmailData(String reportNameKey, String baseRightBtnItemTitle,
                                           String clickFlag, String clientType) {
        // baseRightBtnItemTitle fills both theme and orderNumber, and the clientType argument goes
        // into excelTmplFileId. The report name uses the same clientAccount mapping as
        // buildEncodedReportQuery.
        EmailData emailData = new EmailData();
        emailData.setSendType("report");
        emailData.setTheme(baseRightBtnItemTitle);
        emailData.setBaseData(clickFlag);
        emailData.setReportName(reportNameKey.equals("clientAccount") ? "CustomerStatement" : "VendorStatement");
        emailData.setOrderNumber(baseRightBtnItemTitle);
        emailData.setExcelTmplFileId(clientType);
        return emailData;
    }

    /**
     * Set the detail activity and extras on the intent according to the given order type.
     */
    public static void routeToDetailActivity(Intent intent, Context mContext, String orderType) {
        // A null orderType throws NullPointerException in the string switch. An unlisted type
        // leaves the intent without a target class and adds no extras. ocred and normal both open
        // SalePurchaseDetailActivity3 as "sales", and only ocred adds isOcrFlag. process,
        // enclosure, kfocr and ocring add no orderType extra.
        switch (orderType) {
            case "purchase":
                intent.putExtra("orderType", "purchase");
                intent.setClass(mContext, SalePurchaseDetailActivity3.class);
                break;
            case "process":
                intent.setClass(mContext, ProcessDetailActivity3.class);
                break;
            case "purchaseRefund":
                intent.putExtra("orderType", "purchaseRefund");
                intent.setClass(mContext, RefundDetailActivity3.class);
                break;
            case "ocred":
                intent.putExtra("orderType", "sales");
                intent.putExtra("isOcrFlag", true);
                intent.setClass(mContext, SalePurchaseDetailActivity3.class);
                break;
            case "normal":
                intent.putExtra("orderType", "sales");
                intent.setClass(mContext, SalePurchaseDetailActivity3.class);
                break;
            case "enclosure":
            case "kfocr":
            case "ocring":
                intent.setClass(mContext, QuickSalesDetailActivity3_N.class);
                break;
            case "salesRefund":
                intent.putExtra("orderType", "salesRefund");
                intent.setClass(mContext, RefundDetailActivity3.class);
                break;
        }
    }

    /**
     * Apply the showYards selection to the ReportQueryVO. Called when showYards
     * filter state changes.
     */
    public static boolean applyShowYardsFlag(OwnerVO mOwnerVO, PageParams reportQueryVO,
                                              List<SelectItemModel> selectItemModels) {
        // mOwnerVO and its biz object must be non-null. When the owner's yards flag is off, the
        // entry is skipped: showYardsFlag on the query is left as it was and false is returned.
        // Otherwise the last selected showYardsFlag sub-item decides, and false is written when
        // none is selected.
        boolean isShowYard = false;
        for (SelectItemModel model : selectItemModels) {
            switch (model.getKey()) {
                case "showYards":
                    if (!mOwnerVO.getOwnerBizVO().isYardsFlag())
                        break;
                    List<SubSelectItemModel> showYards = model.getSelectedSub();
                    for (SubSelectItemModel subItem : showYards) {
                        if ("showYardsFlag".equals(subItem.getKey())) {
                            isShowYard = subItem.isChecked();
                        }
                    }
                    ((ReportQueryVO) reportQueryVO).setShowYardsFlag(isShowYard);
                    break;
                default:
                    break;
            }
        }
        return isShowYard;
    }

    /**
     * Create a Bundle for navigating to the statement detail.
     */
    public static Bundle buildStatementDetailBundle(BaseAccountViewBinding2 binding,
                                                    PageParams reportQueryVO,
                                                    List<StatementDateVO> pagerDataList,
                                                    String mobileSearch,
                                                    int dateIndex, int orderIndex) {
        // dateIndex picks the date group and orderIndex picks the order within it. Both must be in
        // range, or get throws IndexOutOfBoundsException before anything is written.
        List<StatementOrderVO> orderVOs = pagerDataList.get(dateIndex).getOrderVOs();
        StatementOrderVO statementOrderVO = pagerDataList.get(dateIndex)
                .getOrderVOs().get(orderIndex);
        String orderId = orderVOs.get(orderIndex).getOrderId();
        String clientName = orderVOs.get(orderIndex).getClientName();
        StatementFundVO sumFundVO = orderVOs.get(orderIndex).getSumFundVO();
        Bundle bundle = new Bundle();

        bundle.putBoolean("showYardsFlag", binding.getShowYardsFlag());
        bundle.putString("beginDate", ((ReportQueryVO) reportQueryVO).getBeginDate());
        bundle.putString("endDate", ((ReportQueryVO) reportQueryVO).getEndDate());
        bundle.putString("mobileSearch", mobileSearch);
        bundle.putString("type", binding.getAccountType());
        bundle.putString("clientType", binding.getClientType());
        bundle.putString("orderId", orderId);
        // The detail-shown state is passed as the strings "open" or "close", not as a boolean.
        bundle.putString("isShow", binding.getShowDetailFlag() ? "open" : "close");
        bundle.putBoolean("clientSkuFlag", binding.getShowClientSkuFlag());
        bundle.putBoolean("inventoryOutFlag", binding.getShowExpectedOutboundQty()); // 预计出库数
        bundle.putBoolean("SNFlag", binding.getShowBatchFlag());
        bundle.putBoolean("showSkuFlag", binding.getShowSkuFlag());

        bundle.putBoolean("isShowBranch", binding.isExpandBranchEnabled());
        // This reads the owner from OwnerVO.getOwnerVO(), not from any argument. The two color
        // flags are added only when that owner's contrast color-number setting is on. They hold
        // whatever the last color filter or reset left, or true if neither has run.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
            bundle.putBoolean("selectColorFlag", prodColorFlag);
            bundle.putBoolean("selectColorNumFlag", colorNumberFlag);
        }

        // The fund summary and order objects travel through the shared KeyedTransferStore under
        // the fixed keys "statementFundVO" and "statementOrderVO", not in the Bundle, so the
        // receiving screen must read them by those same keys.
        KeyedTransferStore instance = KeyedTransferStore.getInstance(true);
        instance.putData(sumFundVO, "statementFundVO");
        instance.putData(statementOrderVO, "statementOrderVO");

        bundle.putString("clientName", clientName);
        return bundle;
    }
}
