/*
 * Maps the numeric column tags 11 to 18 to a column key and to a localized label. Both methods use
 * the same tag-to-column order, so a tag's key and label always describe the same column.
 */
package com.dorbelia.biz.product.util;

import android.content.Context;

import com.dorbelia.biz.product.R;

public class ProdColumnUtil {

    public static String getColumnKey(int tag) {
        String columnKey = "";
        // Any tag outside 11–18 yields "".
        if (tag == 11) {
            columnKey = "name";
        } else if (tag == 12) {
            columnKey = "sku";
        } else if (tag == 13) {
            columnKey = "unit";
        } else if (tag == 14) {
            columnKey = "remark";
        } else if (tag == 15) {
            columnKey = "barcode";
        } else if (tag == 16) {
            columnKey = "expireDay";
        } else if (tag == 17) {
            columnKey = "sequence";
        } else if (tag == 18) {
            columnKey = "branchNames";
        }
        return columnKey;
    }

    public static String getColumnLabel(int tag, Context context) {
        String columnLabel = "";
        // A null context returns "" before any tag lookup; unknown tags also give "".
        if (context == null) {
            return columnLabel;
        }
        if (tag == 11) {
            columnLabel = context.getString(R.string.prod_sort_product_name);
        } else if (tag == 12) {
            columnLabel = context.getString(R.string.company_setting_item_sku);
        } else if (tag == 13) {
            columnLabel = context.getString(R.string.unit);
        } else if (tag == 14) {
            columnLabel = context.getString(R.string.company_setting_item_remark);
        } else if (tag == 15) {
            columnLabel = context.getString(R.string.barCode);
        } else if (tag == 16) {
            columnLabel = context.getString(R.string.expire_day_str);
        } else if (tag == 17) {
            columnLabel = context.getString(R.string.prod_sort_list_seq_order);
        } else if (tag == 18) {
            columnLabel = context.getString(R.string.prod_branch_store_name);
        }
        return columnLabel;
    }

}
