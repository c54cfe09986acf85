/*
 * Builds the price display options a user may choose from, based on two permission checks made
 * through the user service, and finds the cost-price entry among those options.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.app.Activity;
import android.content.Context;

import com.dorbelia.mobile.R;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CollectionUtils;

public class StockPriceUtil {

    public static int getCostPriceIndex(Context context, String[] priceOptions) {
        // Returns -1 when CollectionUtils.allBlank reports the options as blank.
        if (CollectionUtils.allBlank(priceOptions)) {
            return -1;
        }
        int targetIndex = -1;
        // There is no early exit, so the last matching index wins. For the [cost, sales] array
        // from getPriceOptions the result is 0; for [sales] it is -1.
        for (int i = 0; i < priceOptions.length; i++) {
            String option = priceOptions[i];
            if (context.getString(R.string.str_show_cost_price).equals(option)) {
                targetIndex = i;
            }
        }
        return targetIndex;
    }

    public static String[] getPriceOptions(Activity the, String ownerId) {
        String[] arr;

        boolean viewSalesPrice = ServiceLocator.getInstance()
                .getService(IUserService.class)
                .updateUserInfo(the, ownerId, "biz:prod:view:salesPrice", "", false, false, false, "", "");


        boolean viewAvePrice = ServiceLocator.getInstance()
                .getService(IUserService.class)
                .updateUserInfo(the, ownerId, "biz:inventory:view:avePrice", "", false, false, false, "", "");

        // Cost comes before sales when both are allowed. With neither permission the method
        // returns null, not an empty array.
        if (viewSalesPrice && viewAvePrice) {
            arr = new String[]{
                    the.getString(R.string.str_show_cost_price),
                    the.getString(R.string.str_show_sales_price)
            };
        } else if (viewSalesPrice) {
            arr = new String[]{
                    the.getString(R.string.str_show_sales_price)
            };
        } else if (viewAvePrice) {
            arr = new String[]{
                    the.getString(R.string.str_show_cost_price)
            };
        } else arr = null;
        return arr;
    }

}
