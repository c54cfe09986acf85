/*
 * Maps a filter label, as shown on screen, back to the bill field name used as its key. Labels are
 * stored as string resource ids, and the table is filled on the first lookup. Each id is then
 * resolved through the activity's resources and compared with the input text until one matches.
 */
package com.dorbelia.pad.module.common.filter;

import android.app.Activity;

import com.dorbelia.mobile.utility.EmployeeLookup;
import com.dorbelia.pad.R;

import java.util.HashMap;
import java.util.Map;

public class BillFilterFieldMapper extends EmployeeLookup {
    /**
     * Keys are string resource ids and values are field names. Several ids share one value, so
     * labels from different screens resolve to the same field, such as orderNumber or deldAmt.
     */
    protected Map<Integer, String> fieldNames = new HashMap<>();
    private void initFieldNames(Activity activity) {
        fieldNames.put(R.string.salesman_order_number, "orderNumber");
        fieldNames.put(R.string.revise_person_client_name, "clientName");
        fieldNames.put(R.string.order_create_time,"orderDate");
        fieldNames.put(R.string.mz_contract_amt, "contractAmt");
        fieldNames.put(R.string.mz_deld_amt, "deldAmt");
        fieldNames.put(R.string.mz_unpaid_amt,"unpaidAmt");
        fieldNames.put(R.string.mz_paid_amt,"paidAmt");
        fieldNames.put(R.string.order_paid_status,"orderPaidStatus");
        fieldNames.put(R.string.order_status,"orderStatus");
        fieldNames.put(R.string.order_buy_person,"createByName");

        fieldNames.put(R.string.mz_order_number,"orderNumber");
        fieldNames.put(R.string.time_contract_delyTime,"delyDate");
        fieldNames.put(2131891217,"deldAmt");
        fieldNames.put(R.string.mz_contract_address,"address");
        fieldNames.put(R.string.label_shipper,"relevanceNumber");

        fieldNames.put(2131890091,"orderNumber");
        fieldNames.put(R.string.order_card_client_name,"clientName");
        fieldNames.put(R.string.order_css_deld_amt,"deldAmt");
        fieldNames.put(R.string.order_css_unpaid_amt,"unpaidAmt");
        fieldNames.put(R.string.order_css_paid_Amt,"paidAmt");
        fieldNames.put(R.string.order_card_paid_status,"orderPaidStatus");
        fieldNames.put(R.string.order_css_order_status,"orderStatus");
        fieldNames.put(2131890194,"orderNumber");
        fieldNames.put(R.string.filter_delivery_date,"delyDate");
        fieldNames.put(2131890204,"deldAmt");
        fieldNames.put(2131890180,"address");
        fieldNames.put(R.string.label_to,"relevanceNumber");

        fieldNames.put(2131889086,"orderNumber");
        fieldNames.put(R.string.order_card_amt,"contractAmt");
        fieldNames.put(R.string.mz_inventory_prodcount,"refundAmt");
        fieldNames.put(2131890354,"refundStatus");
        fieldNames.put(2131892148,"srcWHName");
        fieldNames.put(2131892146,"destWHName");

        fieldNames.put(R.string.salesman_note,"remark");

        fieldNames.put(R.string.product_constant_salesman,"ownByName");
    }



    public String findFieldKey(Activity activity, String inStr) {
        // The table is built on the first call and reused by every later call.
        if (fieldNames.isEmpty()) {
            initFieldNames(activity);
        }

        int resId = 0;
        // Every key is resolved to its current text on each call, so matching follows the active
        // locale. HashMap iteration order is unspecified, so if two ids resolve to the same text,
        // either may be picked.
        for (int key : fieldNames.keySet()) {
            String record = activity.getString(key);
            if (record.equals(inStr)) {
                resId = key;
                break;
            }
        }

        // resId stays 0 when nothing matched. Android does not issue 0 as a resource id, so the
        // lookup misses and an empty string is returned rather than null.
        if (fieldNames.containsKey(resId)) {
            return fieldNames.get(resId);
        }

        return "";
    }
}
