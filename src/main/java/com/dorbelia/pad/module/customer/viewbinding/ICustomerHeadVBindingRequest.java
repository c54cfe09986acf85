/*
 * Callback through which the detail head asks its host to switch a client's availability or to
 * delete the client.
 */
package com.dorbelia.pad.module.customer.viewbinding;

public interface ICustomerHeadVBindingRequest {

    Object dispatchCustomerAction(REQUEST_ACTION requestAction,Object... args);

    enum REQUEST_ACTION {
        CLIENT_USABLE,
        CLIENT_DELETE,
    }
}
