/*
 * Callback that tells a screen its report date type has changed.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.base;

/**
 * 修改报表日期回调
 */
public interface DateTypeListener {
    void onDateTypeChanged();
}
