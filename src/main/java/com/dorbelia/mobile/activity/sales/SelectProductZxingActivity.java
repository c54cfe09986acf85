/*
 * Zxing-based scan screen that saves the "from" extra as scanType before base setup, then forwards
 * each barcode to ScanResultDispatcher with the activity, that type, whether it was scanned, and
 * the scan mode.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;
import com.dorbelia.mobile.controller.ScanResultDispatcher;

/**
 * describe：产品列表 二维码扫描界面
 *  zxing -- 二维码扫描框架库
 */
public class SelectProductZxingActivity extends ZxingScanActivity {

	@Override
	public void onBarcodeEntered(boolean isFromScanCode, String result) {
		ScanResultDispatcher.dispatchScanResult(activity, scanType, result, isFromScanCode, scanMode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate so scanType is set before any barcode can arrive.
		scanType = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState);

	}
}
