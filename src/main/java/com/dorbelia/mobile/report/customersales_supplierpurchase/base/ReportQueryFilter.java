/*
 * Translates the filter selections from a report's filter panel into query fields on a
 * ReportQueryVO, and keeps the two color display choices in static flags. applyReportFilters walks
 * each selected item, matches it by key, and casts pageParams to ReportQueryVO before setting
 * client classifications, branch ids, warehouse ids or shown properties; keys it doesn't know are
 * skipped. An empty selection sets the field to null rather than to an empty list. The color flags
 * are class-wide state, so the getters return whatever the most recent color item set, across all
 * callers.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportQueryFilter {
    /**
     * 多色显示
     */
    private static boolean prodColorChecked = false;
    /**
     * 颜色货号
     */
    private static boolean colorNumberChecked = false;

    /**
     * 处理过滤条件
     */
    public static void applyReportFilters(PageParams pageParams, List<SelectItemModel> items) {
        // pageParams must be a ReportQueryVO at runtime, or the first matched key throws
        // ClassCastException.
        for (SelectItemModel item : items) {
            switch (item.getKey()) {
                case "clientType":            //客户分类
                    List<String> clientClassifyIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        clientClassifyIds.add(subItem.getId());
                    }

                    if (clientClassifyIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setClientClassifyIds(clientClassifyIds);
                    }
                    break;
                case "storeList":            // 门店
                    ((ReportQueryVO) pageParams).setBranchIds(null);
                    List<Long> ids = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        // Branch ids come from the sub item's key parsed as a long, while the
                        // client and warehouse cases use getId; a non-numeric key throws
                        // NumberFormatException, and since branchIds was cleared just above, no
                        // earlier branch filter stays set.
                        ids.add(Long.valueOf(subItem.getKey()));
                    }
                    if (ids.isEmpty()) {
                        ((ReportQueryVO) pageParams).setBranchIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setBranchIds(ids);
                    }
                    break;
                case "warehouse":            // 仓库
                    List<String> warehouseIds = new ArrayList<>();
                    for (SubSelectItemModel subItem : item.getSelectedSub()) {
                        warehouseIds.add(subItem.getId());
                    }
                    if (warehouseIds.isEmpty()) {
                        ((ReportQueryVO) pageParams).setProdWHIds(null);
                    } else {
                        ((ReportQueryVO) pageParams).setProdWHIds(warehouseIds);
                    }
                    break;
                case "color":
                    // Value 0 is the multi-color option and value 1 the color number option, so
                    // the color item needs at least two values; for example, 0 checked and 1
                    // unchecked gives showProperties [prodColor].
                    prodColorChecked = item.getValues().get(0).isChecked();
                    colorNumberChecked = item.getValues().get(1).isChecked();

                    List<String> showProperties = new ArrayList<>();
                    if (item.getValues().get(0).isChecked()) {
                        showProperties.add("prodColor");
                    }

                    if (item.getValues().get(1).isChecked()) {
                        showProperties.add("colorNumber");
                    }

                    // With neither box checked, showProperties is reset to null.
                    if (!CollectionUtils.isListNullOrEmpty(showProperties)) {
                        ((ReportQueryVO) pageParams).setShowProperties(showProperties);
                    } else {
                        ((ReportQueryVO) pageParams).setShowProperties(null);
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
}
