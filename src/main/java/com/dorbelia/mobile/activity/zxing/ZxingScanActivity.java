/*
 * Accepts a barcode only after repeated camera reads agree. The first two results are stored. On
 * the third callback they are compared, and a match is accepted. With no match, the scan restarts
 * up to twice, and after that the latest result is accepted as is. Accepting a result stops the
 * preview, vibrates and passes the text to onBarcodeEntered. For serial-number scans the state
 * then resets so scanning goes on. Regaining window focus also resets all counters.
 */
package com.dorbelia.mobile.activity.zxing;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.camera.ScanCallback;
import com.dorbelia.mobile.view.QRCodeView;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: zxing 扫描
 */
public abstract class ZxingScanActivity extends BaseScanActivity {

    /**
     * Number of results stored in the current round.
     */
    private int scanCount = 0;
    /**
     * Restarts made after a mismatch. It is cleared only by resetScanState.
     */
    private int retryCount = 0;
    private List<ScanResult> scanResults = new ArrayList<>();

    @Override
    protected boolean toggleFlash() {
        boolean isflash = super.toggleFlash();
        capture_preview.setFlashEnabled(isflash);
        return isflash;
    }

    @Override
    protected void setupScanHeader() {
        super.setupScanHeader();
        capture_preview.setScanCallback(scanCallback);
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(ScanResult data) {
            // The result that triggers the comparison is not stored; only the two earlier ones are
            // compared.
            if (scanCount >= 2) {
                ScanResult sr = findDuplicateResult();
                //扫描结果不一致,重启扫描器
                if (sr == null) {
                    // Retries 0 and 1 restart, so the third mismatch accepts the current data.
                    if (retryCount < 2) {
                        scanResults.clear();
                        scanCount = 0;
                        capture_preview.continueScan();
                        retryCount++;
                    } else {
                        stopPreview();
                        vibrateOnScan();
                        onBarcodeEntered(false, data.getText());
                        if (isSnCodeScan()) resetScanState();
                        LogUtils.logTaggedEvent("ch_zxing", "retry scan result == " + data);
                    }

                } else {
                    stopPreview();
                    vibrateOnScan();
                    onBarcodeEntered(false, sr.getText());
                    if (isSnCodeScan()) resetScanState();
                    LogUtils.logTaggedEvent("ch_zxing", "actual scan result == " + data);
                }
            } else {
                scanResults.add(data);
                capture_preview.continueScan();
                LogUtils.logTaggedEvent("ch_zxing", scanCount + "、scan result == " + data);
                scanCount++;
            }
        }
    };

    /**
     * Compares every pair and returns the first item of the earliest equal pair, using
     * ScanResult.equals.
     */
    private ScanResult findDuplicateResult() {
        int len = scanResults.size();
        for (int i = 0; i < len - 1; i++) {
            for (int j = i + 1; j < len; j++) {
                if (scanResults.get(i).equals(scanResults.get(j))) //找到重复的结果
                    return scanResults.get(i);
            }
        }
        return null;
    }

    /**
     * Only the "prodInventorySNCodeScan" scan type keeps scanning after a result.
     */
    private boolean isSnCodeScan() {
        if (!TextUtils.isEmpty(scanType)) {
            return scanType.equals("prodInventorySNCodeScan");
        }
        return false;
    }

    /**
     * Clears every counter and restarts the camera scan.
     */
    private void resetScanState() {
        scanCount = 0;
        retryCount = 0;
        scanResults.clear();
        capture_preview.startScan();
    }


    @Override
    protected void showEnterBarcodeDialog() {
        // The camera is stopped before the manual entry dialog opens.
        stopPreview();
        super.showEnterBarcodeDialog();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addproduct_scan);
    }

    protected void stopPreview() {
        capture_preview.stopScan();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the preview once and nulls the field so the view is not held after destruction.
        QRCodeView capture_preview = this.capture_preview;
        if (capture_preview != null) {
            capture_preview.destroy();
            this.capture_preview = null;
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void vibrateOnScan() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms vibration.
        vibrator.vibrate(200);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each return of focus starts a fresh round with no retries used.
        if (hasFocus) {
            resetScanState();
        }
    }
}
