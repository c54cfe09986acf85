/*
 * Instantiates OrderProductFLagsService by reflection through its public no-argument constructor
 * and stores it in target.service; any lookup or construction failure is thrown.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IOrderProductFLagsService$$ServiceImpl implements Serializable {
    public IOrderProductFLagsService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.OrderProductFLagsService")
            .getConstructor()
            .newInstance();
    }
}
