/*
 * Zbar-based scan screen that reads the caller tag from the "from" extra before base setup, then
 * forwards each barcode to ScanResultDispatcher with that tag, whether it was scanned, and the
 * scan mode.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.controller.ScanResultDispatcher;
import com.zalvania.base.zbar.CaptureActivity;

/**
 * describe：产品列表 二维码扫描界面
 */
public class SelectProductZbarActivity extends CaptureActivity {

	@Override
	public void onBarcodeEntered(boolean isFromScanCode, String result) {

		ScanResultDispatcher.dispatchScanResult(this, from, result, isFromScanCode, scanMode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the tag is present for any result the base produces.
		from = getIntent().getStringExtra("from");
		super.onCreate(savedInstanceState);

	}
}
