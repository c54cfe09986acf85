/*
 * Hands a scan result back to the screen that asked for it, chosen by scanFrom. Four sources get
 * it as extras on the result intent with result code 21, the two sales sources get a SaleSaoMa
 * event on EventBus, and the inventory serial scan gets a ScanEvent. Every branch except the last
 * finishes the activity, and an unknown source does nothing.
 */
package com.dorbelia.mobile.controller;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.bean.sales.SaleSaoMa;
import com.dorbelia.mobile.bean.sales.SaoMa;
import com.zalvania.base.bean.prod.ScanEvent;

import org.greenrobot.eventbus.EventBus;

public class ScanResultDispatcher {

    public static void dispatchScanResult(Activity activity, String scanFrom, String scanResult, boolean isTipSuc, int scanType) {

        // Only filled in the result-code branches; the event branches ignore it.
        Intent intent = new Intent();
        if ("salesSaoma".equals(scanFrom)) {
            intent.putExtra("result", scanResult);
            intent.putExtra("resultsTip", isTipSuc);
            intent.putExtra("resultScanType", scanType);
            activity.setResult(21, intent);
            activity.finish();
        } else if ("sales".equals(scanFrom)) {
            // Both sales branches build the same event and differ only in the from tag they set.
            SaoMa saoMa = new SaoMa();
            saoMa.setFrom("sales");
            saoMa.setResult(scanResult);
            saoMa.setResultTip(isTipSuc);
            saoMa.setScanType(scanType);
            EventBus.getDefault().post(new SaleSaoMa(saoMa));
            activity.finish();
        } else if ("salesContinueAdd".equals(scanFrom)) {
            SaoMa saoMa = new SaoMa();
            saoMa.setFrom("salesContinueAdd");
            saoMa.setResult(scanResult);
            saoMa.setResultTip(isTipSuc);
            saoMa.setScanType(scanType);
            EventBus.getDefault().post(new SaleSaoMa(saoMa));
            activity.finish();
        } else if ("purchasesaoma".equals(scanFrom)) {
            intent.putExtra("result", scanResult);
            intent.putExtra("resultsTip", isTipSuc);
            intent.putExtra("resultScanType", scanType);
            activity.setResult(21, intent);
            activity.finish();
        } else if ("productsaoma".equals(scanFrom)) {
            intent.putExtra("result", scanResult);
            intent.putExtra("resultsTip", isTipSuc);
            intent.putExtra("resultScanType", scanType);
            activity.setResult(21, intent);
            activity.finish();
        } else if ("stockSaoma".equals(scanFrom)) {
            intent.putExtra("result", scanResult);
            intent.putExtra("resultsTip", isTipSuc);
            intent.putExtra("resultScanType", scanType);
            activity.setResult(21, intent);
            activity.finish();
        } else if ("prodInventorySNCodeScan".equals(scanFrom)) {
            EventBus.getDefault().post(new ScanEvent(scanFrom, scanResult, isTipSuc, scanType));
        }
    }
}
