/*
 * Performs a requested action with optional arguments and returns an untyped result.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

public interface ProtopActionHandler {

  Object dispatchAction(PROTOP_REQUEST_ACTION action, Object... obj);

}
