/*
 * Pad PDF preview that reuses the Bluetooth print preview with its own layout and always turns
 * printing on.
 */
package com.dorbelia.pad.util.print.ui;

import android.os.Bundle;

import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;

/**
 * 描述：Pad 版Pdf 预览界面。
 */
public class PadPdfPreviewActivity extends BluetoothPrintPreviewActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so code run inside the superclass's onCreate still sees the
		// inherited value.
		printEnabled = true;
	}

	@Override
	public int getLayoutId() {
		return 2131493044;
	}
}
