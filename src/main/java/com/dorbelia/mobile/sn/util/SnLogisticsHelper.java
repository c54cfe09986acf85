package com.dorbelia.mobile.sn.util;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort labels of the SN screens, and whether a line ships through logistics.
 */
public class SnLogisticsHelper {

    private SnLogisticsHelper() {
    }

    /** The sort of a plain SN list: by SN number. */
    public static String[] buildSortItems(Activity activity) {
        return new String[]{activity.getString(R.string.sn_code)};
    }

    /**
     * The sorts of a delivery SN list: by SN number when withSn, then by the quantity this bill
     * moves (delivered for sales and deliveries, received otherwise) when withQty.
     */
    public static String[] buildSortItemsWithFlags(Activity activity, String orderType, boolean withSn, boolean withQty) {
        List<String> items = new ArrayList<>();
        if (withSn) {
            items.add(activity.getString(R.string.sn_code));
        }
        if (withQty) {
            boolean out = "sales".equals(orderType) || "delivery".equals(orderType);
            items.add(activity.getString(out ? R.string.str_sn_delivery_now_qty : R.string.str_sn_receiver_now_qty));
        }
        return items.toArray(new String[0]);
    }

    /** Whether the line's bill ships through logistics. */
    public static boolean isLogisticsProduct(OrderProductFlags flags) {
        return flags != null && flags.isLogisticsFlag();
    }
}
