/*
 * Receives client responses, such as a created client, from ClientDataBinding along with their
 * arguments.
 */
package com.dorbelia.pad.module.bill.response;

import com.dorbelia.pad.module.bill.databinding.ClientDataBinding;

public interface ClientResponseCallback {

    Object dispatchResponse(ClientDataBinding.RESPONSE_ACTION action, Object... args);
}
