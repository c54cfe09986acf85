package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class IPadCommonService$$ServiceImpl implements Serializable {
    /**
     * Throws if the class is absent or lacks a public no-arg constructor.
     */
    public IPadCommonService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.pad.service.PadCommonService")
            .getConstructor()
            .newInstance();
    }
}
