/*
 * Lets report code ask its host whether a filter is currently active.
 */
package com.dorbelia.mobile.report.client_supplier.base;

public interface ReportStateListener {
    boolean isFilterActive();
}
