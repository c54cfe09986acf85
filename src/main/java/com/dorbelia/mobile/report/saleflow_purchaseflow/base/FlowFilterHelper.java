/*
 * Converts filter-panel selections into conditions on a ReportQueryVO that callers pass in as
 * PageParams. applyQueryFilters walks the selected items by key and writes the branch, owner,
 * creator, client-category, warehouse, gift, colour-property and parallel-unit conditions. The
 * resolve methods compute the SKU, serial-number and yards display flags, gated by the owner's
 * settings, write them to the same query and return them. The colour checkbox states sit in static
 * fields, so every caller reads whatever the last processed color item set.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 将筛选项写入报表查询条件
 */
public class FlowFilterHelper {
    /**
     * Static and shared process-wide: both stay false until a color item is processed, and each
     * later color item overwrites them.
     */
    private static boolean prodColorChecked;
    private static boolean colorNumberChecked;

    /**
     * pageParams must be a ReportQueryVO, or each cast throws ClassCastException. Keys that match
     * no case are ignored, a null key throws from the string switch, and conditions whose key is
     * absent from the list keep their previous values.
     */
    public static void applyQueryFilters(PageParams pageParams, List<SelectItemModel> list) {
        for (SelectItemModel selectItemModel : list) {
            String key = selectItemModel.getKey();
            switch (key) {
                case "storeList":
                    ((ReportQueryVO) pageParams).setBranchIds(null);
                    // Branch keys are parsed as longs, so a non-numeric key throws
                    // NumberFormatException; keys "3" and "7" give [3, 7].
                    List<Long> branchIdList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        branchIdList.add(Long.valueOf(subSelectItemModel.getKey()));
                    }
                    // An empty selection is sent as null rather than an empty list, which clears
                    // the branch condition.
                    if (branchIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setBranchIds(branchIdList);
                    }
                    break;
                case "ownBy":
                    // Owners are matched by user name, not by id.
                    List<String> ownNameList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        ownNameList.add(subSelectItemModel.getUserName());
                    }
                    if (ownNameList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOwnByName(ownNameList);
                    }
                    break;
                case "createBy":
                    // Unlike the other keys, an empty selection here is written as an empty list,
                    // not null.
                    List<String> cNameList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        cNameList.add(subSelectItemModel.getUserName());
                    }
                    ((ReportQueryVO) pageParams).setCreateByName(cNameList);
                    break;
                case "clientType":
                    List<String> categoryIdList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        categoryIdList.add(subSelectItemModel.getId());
                    }
                    if (categoryIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(categoryIdList);
                    }
                    break;
                case "warehouse":
                    // Warehouse ids are written to the product-warehouse condition.
                    List<String> branchIdsList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        branchIdsList.add(subSelectItemModel.getId());
                    }
                    if (branchIdsList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(branchIdsList);
                    }
                    break;
                case "gift":
                    List<SubSelectItemModel> modelList = selectItemModel.getSelectedSub();
                    // Only the first selected entry's checked state is used; no selection sends
                    // null, which removes the gift condition.
                    if (modelList.size() != 0) {
                        ((ReportQueryVO) pageParams).setGift(modelList.get(0).isChecked());
                    } else {
                        ((ReportQueryVO) pageParams).setGift(null);

                    }
                    break;
                // values must have at least two entries: index 0 is prodColor and index 1 is
                // colorNumber. If neither is checked, showProperties is reset to null.
                case "color":
                    // The raw states are also saved for the static getters. With only index 1
                    // checked, the list below is ["colorNumber"] and colorNumberChecked becomes
                    // true.
                    prodColorChecked = selectItemModel.getValues().get(0).isChecked();
                    colorNumberChecked = selectItemModel.getValues().get(1).isChecked();
                    List<String> showPropertiesList = new ArrayList<>();
                    if (selectItemModel.getValues().get(0).isChecked()) {
                        showPropertiesList.add("prodColor");
                    }
                    if (selectItemModel.getValues().get(1).isChecked()) {
                        showPropertiesList.add("colorNumber");
                    }
                    if (!CollectionUtils.isListNullOrEmpty(showPropertiesList)) {
                        ((ReportQueryVO) pageParams).setShowProperties(showPropertiesList);
                    } else {
                        ((ReportQueryVO) pageParams).setShowProperties(null);
                    }
                    break;
                case "parallUnit":
                    // Parallel-unit ids are sent as the quantity-type unit condition; an empty
                    // selection becomes null.
                    List<String> unitIdsList = new ArrayList<>();
                    for (SubSelectItemModel subSelectItemModel : selectItemModel.getSelectedSub()) {
                        unitIdsList.add(subSelectItemModel.getId());
                    }
                    if (CollectionUtils.isListNullOrEmpty(unitIdsList)) {
                        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(unitIdsList);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the prodColor state from the most recent color item, or false if none has been
     * processed.
     */
    public static boolean getProdColorChecked() {
        return prodColorChecked;
    }

    public static boolean getColorNumberChecked() {
        return colorNumberChecked;
    }

    /**
     * Always writes a flag, false by default. It becomes true only when the owner's item settings
     * enable SKUs and the first selected entry under showItem is checked; with several showItem
     * items, the last one wins.
     */
    public static boolean resolveShowSkuFlag(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> list) {
        boolean showSkuFlag = false;
        for (SelectItemModel selectItemModel : list) {
            String key = selectItemModel.getKey();
            switch (key) {
                case "showItem":
                    if (ownerVO.getOwnerItemVO().isSkuFlag()) {
                        if (selectItemModel.getSelectedSub().size() > 0) {
                            showSkuFlag = selectItemModel.getSelectedSub().get(0).isChecked();
                        }
                    }
                    break;
            }
        }
        ((ReportQueryVO) pageParams).setShowSkuFlag(showSkuFlag);
        return showSkuFlag;
    }

    /**
     * The query is touched only when an SN item is present. It gets null when serial-number
     * management is off or nothing is selected, and the method then returns false. Otherwise the
     * first selected entry's checked state is both written and returned.
     */
    public static boolean resolveSnFlag(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> list) {
        boolean snFlag = false;
        for (SelectItemModel selectItemModel : list) {
            String key = selectItemModel.getKey();
            switch (key) {
                case "SN":
                    if (ownerVO.getOwnerBizVO().isSnManagerFlag() && selectItemModel.getSelectedSub().size() > 0) {
                        snFlag = selectItemModel.getSelectedSub().get(0).isChecked();
                        ((ReportQueryVO) pageParams).setSnFlag(selectItemModel.getSelectedSub().get(0).isChecked());
                    } else {
                        ((ReportQueryVO) pageParams).setSnFlag(null);
                    }
                    break;
            }
        }
        return snFlag;
    }

    /**
     * True whenever anything is selected under showYards, whatever the entries' checked state. If
     * the owner's yards setting is off, the query is left unchanged and false is returned.
     */
    public static boolean resolveShowYardsFlag(OwnerVO ownerVO, PageParams pageParams, List<SelectItemModel> list) {
        boolean showYardsFlag = false;
        for (SelectItemModel selectItemModel : list) {
            String key = selectItemModel.getKey();
            switch (key) {
                case "showYards":
                    if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                        showYardsFlag = selectItemModel.getSelectedSub().size() > 0;
                        ((ReportQueryVO) pageParams).setShowYardsFlag(showYardsFlag);
                    }
                    break;
            }
        }
        return showYardsFlag;
    }
}
