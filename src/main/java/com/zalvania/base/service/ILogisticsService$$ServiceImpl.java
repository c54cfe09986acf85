/*
 * Loads LogisticsService by its full class name, constructs it with the public no-argument
 * constructor and stores it in target.service; errors are thrown.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class ILogisticsService$$ServiceImpl implements Serializable {
    public ILogisticsService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.zalvania.logistics.service.LogisticsService")
            .getConstructor()
            .newInstance();
    }
}
