/*
 * Client or supplier statement screen that owns a BaseAccountViewBinding2 and forwards work to it.
 * initReportView creates and registers the binding, so it must run before onExtraCreate, which
 * reads the optional clientId and triggers loading and the statement refresh. Selection changes
 * are passed to the binding as account-type changes. On destroy an access log entry is posted, and
 * on resume the stored locale is applied again.
 */
package com.dorbelia.mobile.report.client_supplier.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LocaleUtils;

/**
 * 客户/供应商对账单
 */
public class BaseAccountActivity_N2 extends BaseReportActivity_N implements ReportStateListener, ReportSelectionListener {

    @Override
    public boolean isFilterActive() {
        OwnerVO ownerInfo = PrintDataManager.getInstance().getOwnerInfo();
        // Filtering is active only when owner info exists and its item has the box flag set.
        return ownerInfo != null && ownerInfo.getOwnerItemVO().isBoxFlag();
    }

    private BaseAccountViewBinding2 binding;

    @Override
    public void initReportView() {
        // The binding is created and registered before the base setup runs, so the base class
        // already sees this report view.
        binding = new BaseAccountViewBinding2(this);
        setReportView(binding);
        super.initReportView();
    }

    @Override
    public void onExtraCreate() {
        Long clientId = getIntent().getLongExtra("clientId", 0L);
        // A missing extra reads as 0, which is passed on as null rather than as a client id of 0.
        binding.setClientId(clientId == 0 ? null : clientId);
        binding.loadData();
        binding.refreshStatement();
    }



    @Override
    public void onSelectionChanged(String option) {
        binding.changeAccountType(option);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The name is set before super.onCreate so the base class has it during creation.
        name = BaseAccountActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any tagKey other than "clientAccount" is logged under the supplier statement module.
        String moduleName = "clientAccount".equals(tagKey) ? "客户对账单" : "供应商对账单";
        long time = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, time, moduleName, "查看", 31l);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleUtils.applyStoredLocale(activity);
    }
}
