/*
 * Instantiates the named BuildConfigService class by reflection with its public no-argument
 * constructor and puts it in target.service; failures propagate as exceptions.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IBuildConfigService$$ServiceImpl implements Serializable {
    public IBuildConfigService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.BuildConfigService")
            .getConstructor()
            .newInstance();
    }
}
