/*
 * Declares no methods, so implementing it imposes no contract.
 */
package com.dorbelia.mobile.bill.handler.request;

public interface BottomActionHandler {
}
