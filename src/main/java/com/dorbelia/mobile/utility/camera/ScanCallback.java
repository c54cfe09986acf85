package com.dorbelia.mobile.utility.camera;

import com.dorbelia.mobile.activity.zxing.ScanResult;

/**
 * Receives each code the camera view decodes, on the main thread.
 */
public interface ScanCallback {
    void onScanResult(ScanResult data);
}
