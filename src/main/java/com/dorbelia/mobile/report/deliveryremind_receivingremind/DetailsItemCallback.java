/*
 * Two callbacks a host implements; the details activity passes itself as one.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

public interface DetailsItemCallback {
    void onStart2();
    void clearData();
}
