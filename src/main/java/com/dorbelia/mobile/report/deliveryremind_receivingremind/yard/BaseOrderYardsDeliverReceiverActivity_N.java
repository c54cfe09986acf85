/*
 * Screen activity that hands its view logic to a BaseOrderYardsDeliverReceiverViewBinding.
 * setBinding must run before onCreate, or every binding call throws NullPointerException. onCreate
 * sets name and activity, runs the base setup, gives the binding the throttler, the HTTP client
 * and the name, and then binds and loads data. Event filtering and HTTP results are forwarded to
 * the binding.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.yard;

import android.os.Bundle;

import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;

public class BaseOrderYardsDeliverReceiverActivity_N
        extends BaseHttpActivity {
    private BaseOrderYardsDeliverReceiverViewBinding binding;

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return binding.shouldHandle(eventCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = BaseOrderYardsDeliverReceiverActivity_N.class.getSimpleName();
        activity = this;
        super.onCreate(savedInstanceState);
        // Dependencies are injected first so that the binding already holds requestHelper and
        // httpHandler when loading starts and clicks arrive.
        bindDependencies();
        setupBinding();
    }

    protected void bindDependencies() {
        binding.setRequestHelper(throttler);
        binding.setHttpHandler(httpClient);
        binding.setSourceKey(name);
    }

    protected void setupBinding() {
        binding.bindActivity(this).loadData();
    }

    @Override
    protected void onResult(HttpResult httpResult) {
        binding.onResultReceived(httpResult);
    }

    public void setBinding(BaseOrderYardsDeliverReceiverViewBinding binding) {
        this.binding = binding;
    }
}
