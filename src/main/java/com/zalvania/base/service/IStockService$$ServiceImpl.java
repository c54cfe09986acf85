/*
 * Loads the StockService class by name, constructs it with its public no-argument constructor and
 * stores it in target.service; errors are thrown.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IStockService$$ServiceImpl implements Serializable {
    public IStockService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.module.StockService")
            .getConstructor()
            .newInstance();
    }
}
