/*
 * Listener for normal product data RESPONSE_ACTION values, with varargs and an untyped Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;

public interface BillAmtListener {
    Object onProductDataResponse(ProDetailProductsNormalDataBinding.RESPONSE_ACTION action, Object... obj);
}
