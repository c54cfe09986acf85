/*
 * Callbacks for a report screen: validating a begin/end range before submit, starting, and
 * clearing data.
 */
package com.dorbelia.mobile.report.base2;

public interface ReportListener {
    boolean canSubmit(String beg, String end, boolean hasToastValidate);

    void onStart2();

    void clearData();
}
