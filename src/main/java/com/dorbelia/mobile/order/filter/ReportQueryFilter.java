/*
 * Copies a user's filter selections into a report query. applyFilters walks the selected items in
 * order and uses each item's key to choose what to write into the query: branch ids, owner or
 * creator names, delivery or receiving warehouse ids, or the color columns to show. Unknown keys
 * are skipped, and a later item with the same key overwrites an earlier one. The color choices are
 * also kept in static fields shared by all callers, which the two getters read back.
 */
package com.dorbelia.mobile.order.filter;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportQueryFilter {

    /**
     * Set only when a "color" item is applied; it keeps its last value until then, across queries.
     */
    private static boolean prodColorChecked;

    /**
     * Updated only when the "color" item has a second value, so with a single value it keeps its
     * previous result.
     */
    private static boolean colorNumberChecked;

    /**
     * pageParams must be a ReportQueryVO whenever a handled key appears, or the cast throws
     * ClassCastException.
     */
    public static void applyFilters(PageParams pageParams, List<SelectItemModel> selectItemModels) {
        for (SelectItemModel selectItemModel : selectItemModels) {
            switch (selectItemModel.getKey()) {
                case "storeList":
                    ReportQueryVO reportQueryVO = (ReportQueryVO) pageParams;
                    reportQueryVO.setBranchIds(null);
                    // Store keys are parsed as numeric ids, and a non-numeric key throws
                    // NumberFormatException. An empty selection gives null rather than an empty
                    // list.
                    List<Long> branchIdList = new ArrayList<>();
                    for (SubSelectItemModel storeModel : selectItemModel.getSelectedSub()) {
                        branchIdList.add(Long.valueOf(storeModel.getKey()));
                    }
                    if (branchIdList.isEmpty()) {
                        reportQueryVO.setBranchIds(null);
                    } else {
                        reportQueryVO.setBranchIds(branchIdList);
                    }
                    break;
                case "ownBy":
                    List<String> ownByList = new ArrayList<>();
                    // Unlike the id filters, an empty selection sets an empty name list, not null.
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ownByList.add(subSelectItemModel.getUserName());
                    }
                    ((ReportQueryVO) pageParams).setOwnByName(ownByList);
                    break;
                case "createBy":
                    List<String> createByList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        createByList.add(subSelectItemModel.getUserName());
                    }
                    ((ReportQueryVO) pageParams).setCreateByName(createByList);
                    break;
                case "deliveryWareHouse": {
                    List<Long> wareHourseList = new ArrayList<Long>();
                    for (SubSelectItemModel storeModel : selectItemModel.getSelectedSub()) {
                        // Warehouse ids come from each sub item's id, not its key, and an empty
                        // selection gives null.
                        wareHourseList.add(Long.parseLong(storeModel.getId()));
                    }
                    if (wareHourseList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setDeliveryProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setDeliveryProdWHIds(wareHourseList);
                    }
                    break;
                }
                case "receiveWareHouse": {
                    List<Long> wareHourseList = new ArrayList<Long>();
                    for (SubSelectItemModel storeModel : selectItemModel.getSelectedSub()) {
                        wareHourseList.add(Long.parseLong(storeModel.getId()));
                    }
                    if (wareHourseList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setReceiveProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setReceiveProdWHIds(wareHourseList);
                    }
                    break;
                }
                case "color":
                    // The first value is the color toggle and must exist. Example: values
                    // [checked, unchecked] give showProperties ["prodColor"], with
                    // prodColorChecked true and colorNumberChecked false.
                    prodColorChecked = selectItemModel.getValues().get(0).isChecked();
                    List<String> showProperties = new ArrayList<>();
                    if (selectItemModel.getValues().get(0).isChecked()) {
                        showProperties.add("prodColor");
                    }
                    if (selectItemModel.getValues().size() > 1) {
                        colorNumberChecked = selectItemModel.getValues().get(1).isChecked();
                        if (selectItemModel.getValues().get(1).isChecked()) {
                            showProperties.add("colorNumber");
                        }
                    }
                    // When neither toggle is checked, the query's showProperties is cleared to
                    // null.
                    if (!CollectionUtils.isListNullOrEmpty(showProperties)) {
                       ((ReportQueryVO) pageParams).setShowProperties(showProperties);
                    } else {
                       ((ReportQueryVO) pageParams).setShowProperties(null);
                    }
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
}
