/*
 * Static helpers that turn a list of filter selections into fields on a report query, and read a
 * few flags back out of those selections. applyFilterParams walks every filter item and dispatches
 * on its key. Each branch rebuilds one part of the query, and an empty selection usually clears
 * that part to null. The color branch also stores its two checkbox states in static fields, which
 * the two getters later return. Callers must pass a ReportQueryVO as the PageParams argument,
 * because every branch casts to that type.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleRefundFilterUtil {
    /**
     * Written only by the "color" branch of applyFilterParams and read through isProdColorChecked.
     * Being static, the value is shared by every caller and keeps the last filter applied anywhere
     * in the process.
     */
    private static boolean prodColorChecked = false;
    /**
     * Set together with prodColorChecked from the second color checkbox, and read through
     * isColorNumberChecked.
     */
    private static boolean colorNumberChecked = false;

    /**
     * Reports whether the SN filter's own "SN" sub item is checked. Returns false when no item has
     * the key "SN" or when that item has no sub item keyed "SN". The filter list must not be null.
     */
    public static boolean isSnChecked(List<SelectItemModel> filterList) {
        for (SelectItemModel selectItemModel : filterList) {
            if (selectItemModel.getKey().equals("SN")) {
                // only the first "SN" item counts; the last matching sub item decides
                boolean checked = false;
                for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                    if ("SN".equals(subSelectItemModel.getKey())) {
                        checked = subSelectItemModel.isChecked();
                    }
                }
                return checked;
            }
        }
        return false;
    }

    /**
     * Copies each recognised filter item onto queryVO. Keys it does not handle fall to default and
     * change nothing. clientClassifyIds and warehouseIds are owned by the caller; they are cleared
     * and refilled in place, so after the call they hold the current selection.
     */
    public static void applyFilterParams(PageParams queryVO,
                                         List<SelectItemModel> filterList,
                                         List<String> clientClassifyIds,
                                         List<String> spareIds,
                                         List<String> warehouseIds) {
        for (SelectItemModel selectItemModel : filterList) {
            switch (selectItemModel.getKey()) {
                case "storeList":
                    ((ReportQueryVO) queryVO).setBranchIds(null);
                    List<Long> storeList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        // Store sub item keys must be decimal numbers. A key such as "12" becomes
                        // 12L, while a non-numeric key throws NumberFormatException and aborts the
                        // rest of the loop.
                        Long storeId = Long.valueOf(subSelectItemModel.getKey());
                        storeList.add(storeId);
                    }
                    if (storeList.isEmpty()) {
                        ((ReportQueryVO) queryVO).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) queryVO).setBranchIds(storeList);
                    }
                    break;
                case "ownBy":
                    List<String> userNames = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        userNames.add(subSelectItemModel.getUserName());
                    }
                    // An empty owner selection becomes null rather than an empty list.
                    if (userNames.isEmpty()) {
                        ((ReportQueryVO) queryVO).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) queryVO).setOwnByName(userNames);
                    }
                    break;
                case "createBy":
                    List<String> createUserNames = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        createUserNames.add(subSelectItemModel.getUserName());
                    }
                    ((ReportQueryVO) queryVO).setCreateByName(createUserNames);
                    break;
                case "clientType":
                    clientClassifyIds.clear();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        clientClassifyIds.add(subSelectItemModel.getId());
                    }
                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) queryVO).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) queryVO).setClientClassifyIds(clientClassifyIds);
                    }

                    break;
                case "gift":
                    // Only the first selected sub item counts: its checked state becomes the gift
                    // flag. With no selection the flag is null.
                    if (selectItemModel.getSelectedSub().size() != 0) {
                        ((ReportQueryVO) queryVO).setGift(
                                selectItemModel.getSelectedSub().get(0).isChecked()
                        );
                    } else {
                        ((ReportQueryVO) queryVO).setGift(null);
                    }
                    break;
                case "SN":
                    // Same rule as the gift branch, for the SN flag: the first selected sub item
                    // decides, and no selection gives null.
                    if (selectItemModel.getSelectedSub().size() != 0) {
                        ((ReportQueryVO) queryVO).setSnFlag(
                                selectItemModel.getSelectedSub().get(0).isChecked()
                        );
                    } else {
                        ((ReportQueryVO) queryVO).setSnFlag(null);
                    }
                    break;
                case "color":
                    // The color item's values must hold at least two SubSelectItemModel entries:
                    // index 0 is product color, index 1 is color number. A shorter list throws
                    // IndexOutOfBoundsException.
                    prodColorChecked = ((SubSelectItemModel) selectItemModel.getValues().get(0)).isChecked();
                    colorNumberChecked = ((SubSelectItemModel) selectItemModel.getValues().get(1)).isChecked();
                    // Example: only the second box checked gives ["colorNumber"], and both checked
                    // give ["prodColor", "colorNumber"] in that order.
                    List<String> showProperties = new ArrayList<>();
                    if (((SubSelectItemModel) selectItemModel.getValues().get(0)).isChecked()) {
                        showProperties.add("prodColor");
                    }
                    if (((SubSelectItemModel) selectItemModel.getValues().get(1)).isChecked()) {
                        showProperties.add("colorNumber");
                    }
                    // If neither box is checked, showProperties is cleared to null.
                    if (!CollectionUtils.isListNullOrEmpty(showProperties)) {
                        ((ReportQueryVO) queryVO).setShowProperties(showProperties);
                    } else {
                        ((ReportQueryVO) queryVO).setShowProperties(null);
                    }
                    break;
                case "warehouse":
                    // Warehouse ids follow the same clear, refill and null-when-empty pattern as
                    // the client classify ids.
                    warehouseIds.clear();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        warehouseIds.add(subSelectItemModel.getId());
                    }
                    if (warehouseIds.isEmpty()) {
                        ((ReportQueryVO) queryVO).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) queryVO).setProdWHIds(warehouseIds);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static boolean isProdColorChecked() {
        return prodColorChecked;
    }

    public static boolean isColorNumberChecked() {
        return colorNumberChecked;
    }

    /**
     * Returns whether the yards display should be on, and also writes that value onto pageParams,
     * which must be a ReportQueryVO. Nothing happens unless the owner's business settings enable
     * yards; in that case the method returns false and pageParams is left untouched. If several
     * items carry the key "showYards", the last one decides.
     */
    public static boolean applyShowYardsFlag(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> selectItemModels) {
        boolean flag = false;
        for (SelectItemModel selectItemModel : selectItemModels) {
            String key = selectItemModel.getKey();
            switch (key) {
                case "showYards":
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        if (selectItemModel.getSelectedSub().size() > 0) {
                            // Any selected sub item turns the flag on; the values of the sub items
                            // are not inspected.
                            flag = true;
                        } else {
                            flag = false;
                        }
                        ((ReportQueryVO) pageParams).setShowYardsFlag(flag);
                    }
                    break;
            }
        }
        return flag;
    }
}
