/*
 * Shows a sales-arrears or purchase-payables report as a five-column full-screen table.
 * activityType "SaleDebt" selects client and receivable labels and the sales endpoint; other
 * values get supplier and payment labels. "PurchaseArrears" selects the purchase endpoint, and any
 * other type falls back to the parent's query key. The four amount columns share one cell
 * formatter and a DecimalCell total.
 */
package com.dorbelia.mobile.activity.data;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.bean.data2.SalesArrearsVO;
import com.dorbelia.table.data.column.SortHeader;
import com.dorbelia.table.format.ValueFormatter;
import com.zalvania.base.http.bean.HttpResult;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

public class SaleReportFullScreenActivity extends FullScreenLookActivity2<SalesArrearsDetailVO, SalesArrearsVO> {

    /**
     * Shared by all four amount columns, so they format values the same way.
     */
    private ValueFormatter<Double> amtFormatter = value -> formatAmount(value);

    /**
     * Null gives "0.00"; otherwise the value gets two decimals and no grouping, e.g. 0.5 becomes
     * "0.50", and the string then passes through formatOperatorName.
     */
    private String formatAmount(Double amt) {
        if (amt == null) {
            return "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("################0.00");
            String str = df.format(amt);
            str = formatOperatorName(str);

            return str;
        }
    }

    @Override
    protected SortHeader[] createColumns() {
        // Only "SaleDebt" uses the client label; every other activityType, including null, gets
        // the supplier label.
        String name = getString("SaleDebt".equals(activityType) ? R.string.clientname : R.string.suppliername);
        SortHeader<String> client = new SortHeader<>(name, "clientName");

        SortHeader<Double> contractAmt = new SortHeader<>(getString(R.string.contract_amt), "contractAmt");
        contractAmt.setTotalCell(new DecimalCell<>(this));
        SortHeader<Double> paid = new SortHeader<>(getString("SaleDebt".equals(activityType) ? R.string.receivablesed : R.string.paidAmt), "paidAmt");
        paid.setTotalCell(new DecimalCell<>(this));
        SortHeader<Double> unPaid = new SortHeader<>(getString("SaleDebt".equals(activityType) ? R.string.str_noSalesPaid : R.string.str_process_noPurchasePaid), "unPaidAmt");
        unPaid.setTotalCell(new DecimalCell<>(this));
        SortHeader<Double> preProcess = new SortHeader<>(getString("SaleDebt".equals(activityType) ? R.string.customer_prepayments : R.string.pre_pay), "advanceAmt");
        preProcess.setTotalCell(new DecimalCell<>(this));


        contractAmt.setFormatter(amtFormatter);
        paid.setFormatter(amtFormatter);
        unPaid.setFormatter(amtFormatter);
        preProcess.setFormatter(amtFormatter);

        return new SortHeader[]{client, contractAmt, paid, unPaid, preProcess};
    }


    @Override
    protected Type getResponseType() {
        return new TypeToken<HttpResult<SalesArrearsVO>>() {
        }.getType();
    }

    @Override
    protected List extractResults(HttpResult result) {
        // A null result is not handled here; a null payload returns null instead of a list.
        SalesArrearsVO vo = (SalesArrearsVO) result.getData();

        if (vo != null) {
            return vo.getDetailVOs();
        }

        return null;
    }

    @Override
    protected String getQueryKey() {
        // The string literal comes first in each comparison, so a null activityType falls through
        // to super.getQueryKey().
        if ("PurchaseArrears".equals(activityType)) {
            return "/report/account/purchasePay/pageList";
        } else if ("SaleDebt".equals(activityType)) {
            return "/report/account/salesArrears/pageList";
        }
        return super.getQueryKey();
    }
}
