package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class IBuildConfigService$$ServiceImpl implements Serializable {
    /**
     * Throws if the named class is absent or lacks a public no-arg constructor.
     */
    public IBuildConfigService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.BuildConfigService")
            .getConstructor()
            .newInstance();
    }
}
