/*
 * Callback for permission view REQUEST_ACTION values; it takes no extra arguments and returns
 * nothing.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.permission.PermissionViewBinding;

public interface BillPermissionCallback {

    void onPermissionAction(PermissionViewBinding.REQUEST_ACTION action);
}
