package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class ICommonUtilService$$ServiceImpl implements Serializable {
    /**
     * The instance is stored untyped; nothing here checks that it implements the interface.
     */
    public ICommonUtilService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.CommonUtilService")
            .getConstructor()
            .newInstance();
    }
}
