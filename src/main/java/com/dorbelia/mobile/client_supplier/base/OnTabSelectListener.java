/*
 * Callback for tab selection and for toggling one client's checked state.
 */
package com.dorbelia.mobile.client_supplier.base;

public interface OnTabSelectListener {

    void onTabSelected(int pos);

    void onItemSelected(long clientId, int clientCount, boolean isChecked);
}
