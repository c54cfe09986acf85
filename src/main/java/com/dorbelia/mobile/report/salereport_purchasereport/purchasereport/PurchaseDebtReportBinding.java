/*
 * Binds the purchase arrears report to two fragments, a delinquent-purchase list and a debt chart,
 * both created from reportType. Each refresh path lets the base class update its query state first
 * and then hands queryJson and firstLoad to the list (loadPageWithQuery) and to the chart
 * (reload).
 */
package com.dorbelia.mobile.report.salereport_purchasereport.purchasereport;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.data.PaymentDelinquentPurchaseFragment;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartViewBinding2;

public class PurchaseDebtReportBinding extends BaseReportChartViewBinding2 {

    PurchaseDebtReportBinding(Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
    }

    /**
     * 创建fragments
     */
    @Override
    protected void createFragments() {
        // Add order fixes the indexes that the refresh methods cast by: index 0 must be the list
        // fragment and index 1 the chart, or the casts throw ClassCastException.
        PaymentDelinquentPurchaseFragment paymentDelinquentPurchaseFragment = PaymentDelinquentPurchaseFragment.newInstance(reportType);
        SalePurchaseDebtChartFragment salePurchaseDebtChartFragment = SalePurchaseDebtChartFragment.newInstance(reportType);
        fragments.add(paymentDelinquentPurchaseFragment);
        fragments.add(salePurchaseDebtChartFragment);
    }

    @Override
    public void refreshDateRangeType() {
        super.refreshDateRangeType();
        // The classification id list may be null; a date-range change empties it along with the
        // other filters.
        if(clientClassifyIds!=null){
            clientClassifyIds.clear();
        }
        resetFilters();
        slideHelper.showDefault(false);
        // Calls the base onFilterChanged, not this class's override, so the fragments are reloaded
        // once below rather than twice.
        super.onFilterChanged();
        ((PaymentDelinquentPurchaseFragment)fragments.get(0)).loadPageWithQuery(queryJson,firstLoad);
        ((SalePurchaseDebtChartFragment)fragments.get(1)).reload(queryJson,firstLoad);
    }


    @Override
    public void refreshQueryParams() {
        super.refreshQueryParams();
        ((PaymentDelinquentPurchaseFragment)fragments.get(0)).loadPageWithQuery(queryJson,firstLoad);
        ((SalePurchaseDebtChartFragment)fragments.get(1)).reload(queryJson,firstLoad);
    }

    @Override
    public void onFilterChanged() {
        super.onFilterChanged();
        ((PaymentDelinquentPurchaseFragment)fragments.get(0)).loadPageWithQuery(queryJson,firstLoad);
        ((SalePurchaseDebtChartFragment)fragments.get(1)).reload(queryJson,firstLoad);
    }

    @Override
    public void loadData() {
        // Both values are set before super.loadData() so the base load sees this report's type and
        // title.
        reportType = "PurchaseArrears";
        reportTitle = activity.getResources().getString(R.string.str_report_purchase_debt);
        super.loadData();
    }

}
