/*
 * Maps integer inventory field codes to two things: a localized display label fetched through
 * ResourceUtils, and a string key naming the matching data property. Both methods take the same
 * codes but cover different sets. Codes 18, 19 and 22 have a key but no label, so getFieldLabel
 * returns an empty string for them. Any code neither method matches yields an empty string rather
 * than null or an exception.
 */
package com.dorbelia.mobile.utility.inventory;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.ResourceUtils;

public class InventoryFieldHelper {

    /**
     * 库存字段名称
     */
    public static String getFieldLabel(int field) {
        // The empty default means an unknown code, such as 99, returns "" instead of null, so
        // callers can use the result directly.
        String fieldLabel = "";
        if (field == 11) {
            fieldLabel = ResourceUtils.getAppString(R.string.company_setting_product_name);
        } else if (field == 12) {
            fieldLabel = ResourceUtils.getAppString(R.string.spect);
        } else if (field == 13) {
            fieldLabel = ResourceUtils.getAppString(R.string.stock_qty);
        } else if (field == 14) {
            fieldLabel = ResourceUtils.getAppString(R.string.stock_warn_qty);
        } else if (field == 15) {
            fieldLabel = ResourceUtils.getAppString(R.string.avg_cost);
        } else if (field == 16) {
            fieldLabel = ResourceUtils.getAppString(R.string.company_setting_item_remark);
        } else if (field == 17) {
            fieldLabel = ResourceUtils.getAppString(R.string.color);
        } else if (field == 20) {
            fieldLabel = ResourceUtils.getAppString(R.string.sn_code);
        } else if (field == 21) {
            fieldLabel = ResourceUtils.getAppString(R.string.prod_sort_list_seq_order);
        } else if (field == 10) {
            fieldLabel = ResourceUtils.getAppString(R.string.branch_name);
        }
        return fieldLabel;
    }

    /**
     * 字段对应的key
     */
    public static String getFieldKey(int field) {
        // Uses the same empty default as getFieldLabel, so callers get "" for any code outside 10
        // to 22.
        String fieldKey = "";
        if (field == 11) {
            fieldKey = "prodName";
        } else if (field == 12) {
            fieldKey = "specName";
        } else if (field == 13) {
            fieldKey = "qty";
        } else if (field == 14) {
            fieldKey = "warnMinQty";
        } else if (field == 15) {
            fieldKey = "showAvgCost";
        } else if (field == 16) {
            fieldKey = "prodRemark";
        } else if (field == 17) {
            fieldKey = "colorName";
        } else if (field == 18) {
            // Codes 18 and 19, like 22 below, have keys but no branch in getFieldLabel, so their
            // label is "".
            fieldKey = "sortUnitId";
        } else if (field == 19) {
            fieldKey = "sortAvgCostUnitId";
        } else if (field == 20) {
            //sn批次
            fieldKey = "snNumber";
        } else if (field == 21) {
            //顺序号
            fieldKey = "sequence";
        } else if (field == 22) {
            //创建时间
            fieldKey = "createDate";
        } else if (field == 10) {
            //门店
            fieldKey = "branchNames";
        }
        return fieldKey;
    }
}
