/*
 * Binds the sales debt report to a delinquent-sale list fragment and the shared debt chart
 * fragment, both created from reportType. Each refresh path updates the base query state and then
 * passes queryJson and firstLoad to the list at index 0 and to the chart at index 1.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.salereport;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.data.PaymentDelinquentSaleFragment;
import com.dorbelia.mobile.fragment.data.SalePurchaseDebtChartFragment;
import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartViewBinding2;

public class SaleDebtReportBinding extends BaseReportChartViewBinding2 {

    public SaleDebtReportBinding(Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
    }

    /**
     * 创建fragments
     */
    @Override
    protected void createFragments() {
        // The chart is created first but added second; only the add order sets the indexes that
        // the casts below rely on.
        SalePurchaseDebtChartFragment salePurchaseDebtChartFragment = SalePurchaseDebtChartFragment.newInstance(reportType);
        PaymentDelinquentSaleFragment paymentDelinquentSaleFragment = PaymentDelinquentSaleFragment.newInstance(reportType);
        fragments.add(paymentDelinquentSaleFragment);
        fragments.add(salePurchaseDebtChartFragment);
    }

    @Override
    public void refreshDateRangeType() {
        super.refreshDateRangeType();
        if(clientClassifyIds!=null){
            clientClassifyIds.clear();
        }
        resetFilters();
        slideHelper.showDefault(false);
        // The base onFilterChanged is called directly, so this class's override doesn't reload the
        // fragments an extra time.
        super.onFilterChanged();
        // Unlike the purchase binding, the query map is rebuilt here, after the filter change and
        // before the fragments read queryJson.
        buildQueryMap();
        ((PaymentDelinquentSaleFragment)fragments.get(0)).loadPageWithQuery(queryJson,firstLoad);
        ((SalePurchaseDebtChartFragment)fragments.get(1)).reload(queryJson,firstLoad);
    }


    @Override
    public void refreshQueryParams() {
        super.refreshQueryParams();
        ((PaymentDelinquentSaleFragment)fragments.get(0)).loadPageWithQuery(queryJson,firstLoad);
        ((SalePurchaseDebtChartFragment)fragments.get(1)).reload(queryJson,firstLoad);
    }

    @Override
    public void onFilterChanged() {
        super.onFilterChanged();
        ((PaymentDelinquentSaleFragment)fragments.get(0)).loadPageWithQuery(queryJson,firstLoad);
        ((SalePurchaseDebtChartFragment)fragments.get(1)).reload(queryJson,firstLoad);
    }

    @Override
    public void loadData() {
        // Both values must be set before super.loadData() runs.
        reportType = "SaleDebt";
        reportTitle = activity.getResources().getString(R.string.str_report_sale_debt);
        super.loadData();
    }

}
