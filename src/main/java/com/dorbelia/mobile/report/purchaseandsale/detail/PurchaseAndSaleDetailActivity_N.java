/*
 * Hosts the purchase-and-sale detail screen. onCreate builds a PurchaseAndSaleDetailViewBinding,
 * hands it the owner info from PrintDataManager, and then loads the report once; onResume forwards
 * to the binding's refreshOnResume hook.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.os.Bundle;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;

public class PurchaseAndSaleDetailActivity_N extends BaseHttpActivity {

    private PurchaseAndSaleDetailViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate so that the base activity already has it while it
        // initializes.
        name = PurchaseAndSaleDetailActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // initBinding must run before loadReport, because building the report title reads the
        // owner that initBinding sets.
        initBinding();

        loadReport();
    }

    @Override
    protected void onResume() {
        super.onResume();

        binding.refreshOnResume();
    }

    protected void loadReport() {
        binding.bindActivity(this).loadData();
    }

    protected void initBinding() {
        binding = PurchaseAndSaleDetailViewBinding.create(this);
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        binding.setOwner(owner);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code.
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {

    }
}
