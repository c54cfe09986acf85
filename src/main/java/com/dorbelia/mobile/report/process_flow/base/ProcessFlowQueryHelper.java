/*
 * Translates the process-flow report's filter selections into fields on a ReportQueryVO, which is
 * reached by casting the PageParams argument. It also provides lookups and removal of filter items
 * by key. resetQuery nulls the filter fields and turns off the processing-type flag. applyFilters
 * walks the filter list and writes each recognised key's selection into the query, so callers
 * would normally reset before applying. The colour checkbox states from the last apply are held in
 * static fields and read back through the two getters, so every caller of this class shares them.
 */
package com.dorbelia.mobile.report.process_flow.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:    加工流水相关查询帮助类
 */
public class ProcessFlowQueryHelper {

    /**
     * Static, so it holds the state from the most recent applyFilters pass that contained a
     * "color" item. It stays false until such a pass happens.
     */
    private static boolean prodColorChecked = false;    //产品颜色
    private static boolean colorNumberChecked = false;  //颜色编号

    /**
     * @desc: 重置查询参数
     */
    public static void resetQuery(PageParams pageParams) {
        ((ReportQueryVO) pageParams).setOrderStatuses(null);
        ((ReportQueryVO) pageParams).setOrderStatus(null);
        ((ReportQueryVO) pageParams).setProdTypeIds(null);
        ((ReportQueryVO) pageParams).setProdWHIds(null);
        ((ReportQueryVO) pageParams).setCreateByName(null);
        ((ReportQueryVO) pageParams).setOwnByName(null);
        ((ReportQueryVO) pageParams).setOrderPaidStatuses(null);
        ((ReportQueryVO) pageParams).setProcessOrderFlowType(false);//是否是加工类型
        ((ReportQueryVO) pageParams).setStepIds(null);
        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(null);
        ((ReportQueryVO) pageParams).setQtyType(null);
    }

    /**
     * @desc: 根据key获取颜色元素model
     */
    public static SelectItemModel findColorItem(List<SelectItemModel> selectItemModelList) {
        // Linear search that returns the first item whose key is "color", or null when none
        // matches. The other find methods below follow the same pattern with their own keys.
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("color")) {
                return selectItemModel;
            }
        }
        return null;
    }

    /**
     * Returns the first item keyed "productType", or null if the list has none.
     */
    public static SelectItemModel findProductTypeItem(List<SelectItemModel> selectItemModelList) {
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("productType")) {
                return selectItemModel;
            }
        }
        return null;
    }

    /**
     * Returns the first item keyed "process", or null. getSelectedProcessKeys relies on this to
     * locate the process filter.
     */
    public static SelectItemModel findProcessItem(List<SelectItemModel> selectItemModelList) {
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("process")) {
                return selectItemModel;
            }
        }
        return null;
    }

    /**
     * Returns the first item keyed "statementType", or null.
     */
    public static SelectItemModel findStatementTypeItem(List<SelectItemModel> selectItemModelList) {
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("statementType")) {
                return selectItemModel;
            }
        }
        return null;
    }

    /**
     * Returns the first item keyed "warehouse", or null.
     */
    public static SelectItemModel findWarehouseItem(List<SelectItemModel> selectItemModelList) {
        for (SelectItemModel selectItemModel : selectItemModelList) {
            if (selectItemModel.getKey().equals("warehouse")) {
                return selectItemModel;
            }
        }
        return null;
    }

    /**
     * @desc: 从筛选条件列表列表上获取数据
     */
    public static void applyFilters(PageParams pageParams, List<SelectItemModel> selectItemModelList, List<String> processIdList, List<String> chaptList, List<String> whIdList) {
        // Each item is dispatched on its key, and keys with no case are skipped. If two items
        // share a key, the later one's values overwrite the earlier one's, because every case
        // writes the query fields again.
        for (SelectItemModel selectItemModel : selectItemModelList) {
            switch (selectItemModel.getKey()) {
                case "statementType":
                    List<SubSelectItemModel> statementTypes = selectItemModel.getSelectedSub();
                    // Only the first selected entry's key is used. With nothing selected, the
                    // previously set statement type is left as it was rather than cleared.
                    if (statementTypes.size() != 0) {
                        ((ReportQueryVO) pageParams).setStatementType(statementTypes.get(0).getKey());
                    }
                    break;
                case "process":
                    // The caller-supplied list is emptied and refilled with the selected keys, and
                    // that same list object is handed to setOrderStatuses. An empty selection sets
                    // null instead.
                    processIdList.clear();
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        processIdList.add(selectItemModel1.getKey());
                    }
                    if (processIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOrderStatuses(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOrderStatuses(processIdList);
                    }
                    break;
                case "warehouse":
                    // Warehouses are collected by getId, whereas the process case above uses
                    // getKey. The caller's list is cleared and reused in the same way as the
                    // process list.
                    whIdList.clear();
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        whIdList.add(selectItemModel1.getId());
                    }
                    if (whIdList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(whIdList);
                    }
                    break;
                case "color":
                    // Index 0 is the product-colour checkbox and index 1 is the colour-number
                    // checkbox, so the item must hold at least two values. For example, only index
                    // 1 checked gives ["colorNumber"] and sets colorNumberChecked to true and
                    // prodColorChecked to false.
                    prodColorChecked = selectItemModel.getValues().get(0).isChecked();
                    colorNumberChecked = selectItemModel.getValues().get(1).isChecked();
                    List<String> propertyItem = new ArrayList<>();
                    if (selectItemModel.getValues().get(0).isChecked()) {
                        propertyItem.add("prodColor");
                    }
                    if (selectItemModel.getValues().get(1).isChecked()) {
                        propertyItem.add("colorNumber");
                    }
                    // When neither box is checked, the show-properties value is reset to null.
                    if (!CollectionUtils.isListNullOrEmpty(propertyItem)) {
                        ((ReportQueryVO) pageParams).setShowProperties(propertyItem);
                    } else {
                        ((ReportQueryVO) pageParams).setShowProperties(null);
                    }
                    break;
                case "processStepList":
                    //流程id
                    List<String> stepIdsList = new ArrayList<>();
                    // Step ids come from getId and go into a fresh list on each call. An empty
                    // selection nulls stepIds.
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        stepIdsList.add(selectItemModel1.getId());
                    }
                    if (stepIdsList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setStepIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setStepIds(stepIdsList);
                    }
                    break;
                case "createBy":
                    // Unlike the neighbouring cases, this one always sets the list, even when it
                    // is empty; there is no null reset here.
                    List<String> createByNames = new ArrayList<>();
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        createByNames.add(selectItemModel1.getUserName());
                    }
                    ((ReportQueryVO) pageParams).setCreateByName(createByNames);
                    break;
                case "ownBy":
                    List<String> ownByNames = new ArrayList<>();
                    // Owner names are taken from getUserName. An empty selection clears ownByName
                    // to null.
                    for (SubSelectItemModel selectItemModel1 : selectItemModel.getSelectedSub()) {
                        ownByNames.add(selectItemModel1.getUserName());
                    }
                    if (ownByNames.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOwnByName(ownByNames);
                    }
                    break;
                case "orderPaidStatus":
                    List<String> orderPaidStatusList = new ArrayList<>();//付运状态
                    // Selected payment-status keys are collected, and null is sent when nothing is
                    // selected.
                    for (SubSelectItemModel orderPaidStatus : selectItemModel.getSelectedSub()) {
                        orderPaidStatusList.add(orderPaidStatus.getKey());
                    }
                    if (orderPaidStatusList.isEmpty()) {
                        ((ReportQueryVO) pageParams).setOrderPaidStatuses(null);
                    } else {
                        ((ReportQueryVO) pageParams).setOrderPaidStatuses(orderPaidStatusList);
                    }
                    break;
                case "parallUnit":
                    List<String> parallUnitList = new ArrayList<>();
                    // Any selected parallel unit sets both the unit ids and qtyType "all". An
                    // empty selection clears both fields together, so they stay consistent with
                    // each other.
                    for (SubSelectItemModel subSelection : selectItemModel.getSelectedSub()) {
                        parallUnitList.add(subSelection.getId());
                    }

                    if (CollectionUtils.isListNullOrEmpty(parallUnitList)) {
                        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(null);
                        ((ReportQueryVO) pageParams).setQtyType(null);
                    } else {
                        ((ReportQueryVO) pageParams).setQtyTypeParallelUnitIds(parallUnitList);
                        ((ReportQueryVO) pageParams).setQtyType("all");
                    }

                    break;
            }
        }
    }

    /**
     * @desc: 是否勾选了产品颜色属性
     */
    public static boolean isProdColorChecked() {
        // Reflects the first colour checkbox as of the last applyFilters pass that contained a
        // colour item.
        return prodColorChecked;
    }

    /**
     * @desc: 是否颜色编号属性
     */
    public static boolean isColorNumberChecked() {
        // Reflects the second colour checkbox, held in the same shared static state as
        // prodColorChecked.
        return colorNumberChecked;
    }

    /**
     * @desc: 删除颜色元素
     */
    public static void removeColorItem(List<SelectItemModel> selectItemModelList) {
        // The scan runs to the end, keeping the last item keyed "color". Only that one item is
        // removed, and the list is unchanged when no such item exists.
        SelectItemModel colorItem = null;
        for (SelectItemModel item : selectItemModelList) {
            if (item.getKey().equals("color")) {
                colorItem = item;
            }
        }
        if (colorItem != null) {
            selectItemModelList.remove(colorItem);
        }
    }

    /**
     * @desc: 获取选中的工序key
     */
    public static List<String> getSelectedProcessKeys(List<SelectItemModel> selectItemModelList) {
        // Always returns a list, never null, and it is empty when there is no process item or no
        // selection. Selected entries are filtered again by isChecked, so only checked keys are
        // returned.
        List<String> processKeyList = new ArrayList<>();
        SelectItemModel processItem = findProcessItem(selectItemModelList);
        if (processItem != null && !CollectionUtils.isListNullOrEmpty(processItem.getSelectedSub())) {
            for (SubSelectItemModel subSelection : processItem.getSelectedSub()) {
                if (subSelection.isChecked()) {
                    processKeyList.add(subSelection.getKey());
                }
            }
        }
        return processKeyList;
    }
}
