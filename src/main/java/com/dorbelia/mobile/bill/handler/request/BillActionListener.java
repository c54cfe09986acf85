/*
 * Callback for WMS product view REQUEST_ACTION values, passing varargs and returning an untyped
 * Object.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.product.BillDetailWMSProductViewBinding;

public interface BillActionListener {
    Object onWmsProductAction(BillDetailWMSProductViewBinding.REQUEST_ACTION action, Object... obj);

}
