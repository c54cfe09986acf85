package com.dorbelia.mobile.activity.me.cloudprint;

import android.content.Intent;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;

/**
 * Scans a cloud printer's code (serial number and key) and returns it to the binding screen as
 * "resultsCode".
 */
public class CloudPrinterScanActivity extends ZxingScanActivity {

    @Override
    public void onBarcodeEntered(boolean isFromScanCode, String result) {
        Intent data = new Intent();
        data.putExtra("resultsCode", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
