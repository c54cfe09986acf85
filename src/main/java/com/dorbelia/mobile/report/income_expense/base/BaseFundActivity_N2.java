package com.dorbelia.mobile.report.income_expense.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.widget.utils.LocaleUtils;

/**
 * Base fund flow board page.
 */
public class BaseFundActivity_N2 extends BaseReportActivity_N {
    private BaseFundViewBinding2 binding;

    /**
     * Loads the fund-flow board data.
     */
    @Override
    protected void onExtraCreate() {
        binding.loadData();
    }

    /**
     * Creates the fund-flow board binding before base report setup continues.
     */
    @Override
    protected void initReportView() {
        // The binding is created and registered before the base setup, which then works on it.
        binding = new BaseFundViewBinding2(this);
        setReportView(binding);
        super.initReportView();
    }

    /**
     * Sets the page name before the base setup runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The name must be set before super.onCreate so the base setup already sees it.
        name = BaseFundActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    /**
     * Records the page view together with the close time.
     */
    @Override
    public void onDestroy() {
        // The close time is taken before base teardown and sent with the access log.
        long endTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, endTime, titleKey, "查看", (long) 31);
        super.onDestroy();
    }

    /**
     * Reloads the fund board state when the page becomes visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Queries again from the first page each time the page becomes visible.
        binding.reloadData();
        LocaleUtils.applyStoredLocale(activity);
    }
}
