/*
 * Callback that receives a period string whenever the report selection changes.
 */
package com.dorbelia.mobile.report.client_supplier.base;

public interface ReportSelectionListener {
    void onSelectionChanged(String period);
}
