/*
 * Scanner screen that returns a code to its caller: onBarcodeEntered stores the text and whether
 * it was entered by hand, then goes through onBackPressed, which sets RESULT_OK with the code,
 * that flag and scanMode only when a code exists, and finishes in every case.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;

public class ProductZxingActivity extends ZxingScanActivity {

    private boolean resultTip = false;
    private String resultCode;

    @Override
    protected void setupScanHeader() {
        super.setupScanHeader();
    }

    @Override
    public void onBarcodeEntered(boolean isManual, String text) {
        resultCode = text;
        resultTip = isManual;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(resultCode)) {
            Log.i("resultsCode", resultCode + "");
            bundle.putString("resultsCode", resultCode);
            bundle.putBoolean("resultsTip", resultTip);
            bundle.putInt("resultScanType", scanMode);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read from the launching intent before super.onCreate, so scanType is already set when
        // the base setup runs.
        scanType = getIntent().getStringExtra("from");
        super.onCreate(savedInstanceState);
    }
}
