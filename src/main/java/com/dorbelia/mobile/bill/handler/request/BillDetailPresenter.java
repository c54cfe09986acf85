/*
 * Callback for bill detail product view REQUEST_ACTION values: varargs in, Object out.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductViewBinding;

public interface BillDetailPresenter {
    Object onProductItemAction(BillDetailProductViewBinding.REQUEST_ACTION action, Object... obj);
}
