/*
 * Maps the filter choices in a list of SelectItemModel entries onto a report query, and reads a
 * few of those choices back. applyQueryFilters walks every entry once and dispatches on its key,
 * writing name lists, branch ids, flags and the sales-performance mode into the query.
 * selectCreateBySalesPerformance and isSnChecked preset or read the same entries by key. The color
 * case also writes two static flags that isProdColorShown and isColorNumberShown return, so the
 * latest color entry processed decides them for every caller.
 */
package com.dorbelia.mobile.report.saleresultreport.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售业绩 Query 的查询逻辑
 */
public class SaleResultQueryHelper {
    /**
     * Marks only the sub-item keyed createBySalesPerformance as selected and every other sub-item
     * of the first statementType entry as unselected. With no such entry it changes nothing.
     */
    public static void selectCreateBySalesPerformance(List<SelectItemModel> models) {
        SelectItemModel itemModel = findStatementTypeItem(models);
        if (itemModel != null) {
            for (SubSelectItemModel subSelectItemModel : itemModel.getValues()) {
                if ("createBySalesPerformance".equals(subSelectItemModel.getKey())) {
                    subSelectItemModel.setState(true);
                } else {
                    subSelectItemModel.setState(false);
                }
            }
        }
    }

    /**
     * Returns false when no entry is keyed SN, and also when the first SN entry has no selected
     * sub-item keyed SN.
     */
    public static boolean isSnChecked(List<SelectItemModel> models) {
        for (SelectItemModel itemModel : models) {
            if (itemModel.getKey().equals("SN")) {
                // 只看第一个 SN 项，取最后一个匹配子项的勾选状态
                boolean checked = false;
                for (SubSelectItemModel subSelectItemModel : itemModel.getSelectedSub()) {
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
     * Linear search that returns the first entry keyed statementType, or null when there is none,
     * so callers must handle null.
     */
    public static SelectItemModel findStatementTypeItem(List<SelectItemModel> models) {
        for (SelectItemModel itemModel : models) {
            if (itemModel.getKey().equals("statementType")) {
                return itemModel;
            }
        }
        return null;
    }

    /**
     * Every case casts queryVO to ReportQueryVO, so the argument must be one. Entries run in list
     * order and later ones overwrite earlier ones: createBy and ownBy each clear the other's name
     * list and set the mode, and statementType replaces the mode when something is selected. For
     * example, createBy followed by statementType with ownBySalesPerformance selected keeps the
     * createBy names but leaves the mode ownBySalesPerformance. Keys with no case are skipped.
     */
    public static void applyQueryFilters(PageParams queryVO, List<SelectItemModel> itemModels) {
        for (SelectItemModel o : itemModels) {
            List<SubSelectItemModel> selectItemModel;
            switch (o.getKey()) {
                case "createBy":
                    List<String> createByNames = new ArrayList<String>();
                    for (SubSelectItemModel m : o.getSelectedSub()) {
                        createByNames.add(m.getUserName());
                    }
                    // No selected users stores null instead of an empty list, and ownBy and
                    // storeList follow the same rule.
                    if (createByNames.isEmpty()) {
                        ((ReportQueryVO) queryVO).setCreateByName(null);
                    } else {
                        ((ReportQueryVO) queryVO).setCreateByName(createByNames);
                    }
                    ((ReportQueryVO) queryVO).setOwnByName(null);
                    ((ReportQueryVO) queryVO).setSalesPerformance("createBySalesPerformance");
                    break;
                case "ownBy":

                    List<String> ownByNames = new ArrayList<String>();
                    for (SubSelectItemModel m : o.getSelectedSub()) {
                        ownByNames.add(m.getUserName());
                    }
                    if (ownByNames.isEmpty()) {
                        ((ReportQueryVO) queryVO).setOwnByName(null);
                    } else {
                        ((ReportQueryVO) queryVO).setOwnByName(ownByNames);
                    }

                    ((ReportQueryVO) queryVO).setCreateByName(null);
                    ((ReportQueryVO) queryVO).setSalesPerformance("ownBySalesPerformance");
                    break;
                case "statementType":
                    List<SubSelectItemModel> statementType = o.getSelectedSub();
                    // Only the first selected key is used; with nothing selected, the mode set by
                    // an earlier createBy or ownBy entry stays.
                    if (statementType.size() != 0) {
                        ((ReportQueryVO) queryVO).setSalesPerformance(statementType.get(0).getKey());
                    }
                    break;
                case "storeList":
                    ((ReportQueryVO) queryVO).setBranchIds(null);
                    List<Long> branchIds = new ArrayList<Long>();
                    for (SubSelectItemModel m : o.getSelectedSub()) {
                        // Each selected key must be a decimal number, otherwise Long.valueOf
                        // throws NumberFormatException and branchIds keeps the null written just
                        // above.
                        branchIds.add(Long.valueOf(m.getKey()));
                    }
                    if (branchIds.isEmpty()) {
                        ((ReportQueryVO) queryVO).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) queryVO).setBranchIds(branchIds);
                    }
                    break;
                case "SN":
                    selectItemModel = o.getSelectedSub();
                    // The first selected sub-item's checked state becomes the flag; no selection
                    // stores null, so the flag is unset rather than false. gift below follows the
                    // same rule.
                    if (selectItemModel.size() != 0) {
                        ((ReportQueryVO) queryVO).setSnFlag(selectItemModel.get(0).isChecked());
                    } else {
                        ((ReportQueryVO) queryVO).setSnFlag(null);
                    }
                    break;

                case "gift":
                    selectItemModel = o.getSelectedSub();
                    if (selectItemModel.size() != 0) {
                        ((ReportQueryVO) queryVO).setGift(selectItemModel.get(0).isChecked());
                    } else {
                        ((ReportQueryVO) queryVO).setGift(null);
                    }
                    break;
                // Needs at least two values: index 0 is prodColor and index 1 is colorNumber.
                // Fewer throws IndexOutOfBoundsException. When neither is checked, showProperties
                // is reset to null in queryVO.
                case "color":
                    // Both static flags stay true until a color entry is processed, then keep its
                    // values across later calls, including calls whose list has no color entry.
                    prodColorFlag = o.getValues().get(0).isChecked();
                    colorNumberFlag = o.getValues().get(1).isChecked();
                    List<String> showProperties = new ArrayList<>();
                    if (o.getValues().get(0).isChecked()) {
                        showProperties.add("prodColor");
                    }
                    if (o.getValues().get(1).isChecked()) {
                        showProperties.add("colorNumber");
                    }
                    if (!CollectionUtils.isListEmpty(showProperties)) {
                        ((ReportQueryVO) queryVO).setShowProperties(showProperties);
                    } else {
                        ((ReportQueryVO) queryVO).setShowProperties(null);
                    }
                    break;
            }
        }
    }

    /**
     * Static, so the values are shared by all callers; only the color case of applyQueryFilters
     * writes them.
     */
    private static boolean colorNumberFlag = true;
    private static boolean prodColorFlag = true;

    public static boolean isProdColorShown() {
        return prodColorFlag;
    }

    public static boolean isColorNumberShown() {
        return colorNumberFlag;
    }
}
