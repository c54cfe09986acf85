/*
 * Declares a scanner whose startScan takes no arguments; the Activity and StringCallback are
 * passed earlier through setScanCallback.
 */
package com.zalvania.base.service;

import android.app.Activity;

import com.zalvania.base.service.locator.ServiceInitializer;
import com.zalvania.base.util.StringCallback;

public interface IThirdScanComponentService extends ServiceInitializer {
    void setScanCallback(Activity activity, StringCallback stringCallback);

    void startScan();

    IThirdScanComponentService getInstance();
}
