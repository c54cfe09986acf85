package com.dorbelia.mobile.report.base2;

/**
 * The report screen's state object, created by BaseReportActivity_N when a screen sets none.
 */
public class ReportState {
}
