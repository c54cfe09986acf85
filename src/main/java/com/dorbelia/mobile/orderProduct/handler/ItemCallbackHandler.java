package com.dorbelia.mobile.orderProduct.handler;

import com.dorbelia.mobile.orderProduct.OrderProdProxy;

/**
 * The proxy's handler for the matrix item callback (OrderProductHost.getItemCallback). Nothing
 * calls into it beyond the proxy's own events, so it keeps the base hooks.
 */
public class ItemCallbackHandler extends BaseProdHandler {

    public ItemCallbackHandler(OrderProdProxy proxy) {
        super(proxy);
    }
}
