/*
 * Creates OrderVOService from its full class name by reflection and stores the instance in
 * target.service; errors propagate as exceptions.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IOrderVOService$$ServiceImpl implements Serializable {
    public IOrderVOService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.OrderVOService")
            .getConstructor()
            .newInstance();
    }
}
