/*
 * An activity that hosts a DeliveryReceivingDetailsItemViewBinding2. It creates and configures the
 * binding in onCreate, then routes HTTP results, activity results, detail requests on resume and
 * event filtering to it.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;

public class DeliveryReceivingDetailsItemActivity_N2 extends BaseHttpActivity implements DetailsItemCallback {
    private DeliveryReceivingDetailsItemViewBinding2 viewBinding;

    @Override
    protected void onResult(HttpResult result) {
        viewBinding.handleResult(result);
    }

    protected void onBindingReady() {
        viewBinding.loadData();
    }

    protected void createBinding() {
        viewBinding = new DeliveryReceivingDetailsItemViewBinding2(this);
        // Activity type and page source are empty strings. The owner comes from the shared
        // PrintDataManager instance.
        viewBinding.setActivityType("");
        viewBinding.setPageSource("");
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        viewBinding.setOwner(ownerVO);
        viewBinding.setHttpManager(httpClient);
        viewBinding.setRequestTag(name);
        viewBinding.setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewBinding.onActivityResult(requestCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate, and createBinding reuses it as the request tag.
        name = DeliveryReceivingDetailsItemActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        finishOnClose = true;
        createBinding();
        // Runs after the view binding exists and before loadData is called.
        ButterKnife.bind(this);
        onBindingReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested again on every resume, including the first one after onCreate.
        viewBinding.requestDetail();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Requests are enabled when the window gains focus. Losing focus does not disable them.
        if (hasFocus) viewBinding.setRequestEnabled(true);
    }

    @Override
    protected boolean isEventCodeAllowed(String typeEvent) {
        // Only events whose code the binding recognizes as one of its request urls are allowed.
        return viewBinding.isRequestUrl(typeEvent);
    }
}
