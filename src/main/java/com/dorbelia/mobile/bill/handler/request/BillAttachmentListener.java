/*
 * Callback for attachment and remark view REQUEST_ACTION values, with varargs and an Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;

public interface BillAttachmentListener {

    Object onAttachmentAction(BillDetailAttachmetRemarkViewBinding.REQUEST_ACTION action, Object... obj);
}
