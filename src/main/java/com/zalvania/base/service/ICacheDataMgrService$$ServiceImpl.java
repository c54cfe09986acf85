/*
 * Creates the CacheDataMgrService instance by reflection from its class name and stores it in
 * target.service, throwing if the class or constructor is missing.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class ICacheDataMgrService$$ServiceImpl implements Serializable {
    public ICacheDataMgrService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.CacheDataMgrService")
            .getConstructor()
            .newInstance();
    }
}
