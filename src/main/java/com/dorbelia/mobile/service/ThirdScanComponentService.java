/*
 * Adapts a ScanManager to IThirdScanComponentService. getInstance returns a new service around a
 * fresh ScanManager, and the scan methods act on that wrapped manager. The no-argument constructor
 * leaves the manager null, so the scan methods need an instance from getInstance or from the
 * one-argument constructor.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;

import com.dorbelia.mobile.component.ScanManager;
import com.zalvania.base.service.IThirdScanComponentService;
import com.zalvania.base.util.StringCallback;

public class ThirdScanComponentService implements IThirdScanComponentService {
    ScanManager scanComponent;

    public ThirdScanComponentService() {
    }

    public ThirdScanComponentService(ScanManager scanComponent) {

        this.scanComponent = scanComponent;
    }

    @Override
    public void startScan() {
        scanComponent.detach();
    }

    @Override
    public void setScanCallback(Activity activity, StringCallback callback) {
        scanComponent.attach(activity, callback);
    }

    @Override
    public IThirdScanComponentService getInstance() {
        return new ThirdScanComponentService(ScanManager.newInstance());
    }

    @Override
    public void init() {

    }
}
