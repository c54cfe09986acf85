package com.zalvania.base.zbar;

import android.os.Bundle;

import com.zalvania.base.R;

/**
 * Stand-in for the ZBar camera capture screen: the ZBar decoder is a native camera engine that
 * cannot run here, so the screen shows no camera preview. Codes come in through the manual entry
 * dialog of BaseScanActivity and reach onBarcodeEntered the same way a decoded code would.
 */
public abstract class CaptureActivity extends BaseScanActivity {

    /**
     * Where the scan was started from; subclasses read it from the "from" extra before onCreate.
     */
    protected String from;

    public abstract void onBarcodeEntered(boolean isFromScanCode, String result);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        scanSource = from;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initContent() {
        setContentView(R.layout.activity_zbar_capture);
    }

    @Override
    public void handleInputCode(boolean isFromCamera, String code) {
        onBarcodeEntered(isFromCamera, code);
    }
}
