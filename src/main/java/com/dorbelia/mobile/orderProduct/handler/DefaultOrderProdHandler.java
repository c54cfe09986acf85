/*
 * Does nothing for order-detail loads and state changes. A changed product attribute is passed
 * only to the base handler's handling.
 */
package com.dorbelia.mobile.orderProduct.handler;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;

public class DefaultOrderProdHandler extends BaseProdHandler {

    public DefaultOrderProdHandler(OrderProdProxy proxy) {
        super(proxy);
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailVO order) {
    }

    @Override
    public void onStateChanged(boolean editable, boolean forceExpandFlag) {
    }

    @Override
    public void onProdAttrChanged(ProdAttrVO prodAttr) {
        super.onProdAttrChanged(prodAttr);
    }
}
