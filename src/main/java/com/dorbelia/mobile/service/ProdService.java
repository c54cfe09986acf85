/*
 * Serves the product hooks with app utilities. checkProdPermission shares the url and path through
 * WechatShareUtils with a screenshot and always returns true. refreshProdList and setScanMode
 * drive a BluetoothAutoConnector created with the instance, recreating it if the field is null,
 * then either starting auto-connect or setting it enabled from isScan.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;

import com.dorbelia.mobile.utility.BluetoothAutoConnector;
import com.dorbelia.mobile.utility.WechatShareUtils;
import com.zalvania.base.service.IProdService;

public class ProdService implements IProdService {

    BluetoothAutoConnector prodCacheManager = BluetoothAutoConnector.create();

    @Override
    public void init() {

    }

    @Override
    public IProdService getInstance() {
        return new ProdService();
    }

    @Override
    public boolean checkProdPermission(Activity activity, String url, String path) {
        WechatShareUtils.shareWithScreenshot(activity,
                url, "", path, WechatShareUtils.buildMiniProgramPath(path));
        return true;
    }


    @Override
    public void refreshProdList() {
        if (prodCacheManager == null) {
            prodCacheManager = BluetoothAutoConnector.create();
        }
        prodCacheManager.startAutoConnect();
    }

    @Override
    public void setScanMode(boolean isScan) {
        if (prodCacheManager == null) {
            prodCacheManager = BluetoothAutoConnector.create();
        }
        prodCacheManager.setEnabled(isScan);
    }
}
