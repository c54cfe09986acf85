/*
 * Listener for product data RESPONSE_ACTION values: varargs in, untyped Object out.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.product.ProDetailProduvtsDatabinding;

public interface BillDetailView {
    Object onProductResponse(ProDetailProduvtsDatabinding.RESPONSE_ACTION action, Object... obj);
}
