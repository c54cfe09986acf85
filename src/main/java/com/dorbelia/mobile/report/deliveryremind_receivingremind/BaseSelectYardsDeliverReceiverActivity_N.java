/*
 * A yards selection screen for delivery or receiving that installs a DeliverReceiveYardsPresenter
 * as its binding before the base dependency setup runs.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import com.dorbelia.mobile.report.deliveryremind_receivingremind.yard.BaseOrderYardsDeliverReceiverActivity_N;

/**
 * @Description 码单
 */

public class BaseSelectYardsDeliverReceiverActivity_N extends BaseOrderYardsDeliverReceiverActivity_N {


    @Override
    protected void bindDependencies() {
        setBinding(new DeliverReceiveYardsPresenter(this));
        super.bindDependencies();
    }
}
