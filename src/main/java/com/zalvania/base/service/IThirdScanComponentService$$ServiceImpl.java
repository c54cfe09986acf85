package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class IThirdScanComponentService$$ServiceImpl implements Serializable {
    /**
     * Throws if the class is absent or lacks a public no-arg constructor.
     */
    public IThirdScanComponentService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.ThirdScanComponentService")
            .getConstructor()
            .newInstance();
    }
}
