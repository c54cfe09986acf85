/*
 * Creates the ProdService instance reflectively from its class name and stores it in
 * target.service; lookup errors are thrown.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IProdService$$ServiceImpl implements Serializable {
    public IProdService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.ProdService")
            .getConstructor()
            .newInstance();
    }
}
