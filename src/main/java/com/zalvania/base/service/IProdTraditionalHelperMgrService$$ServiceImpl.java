package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class IProdTraditionalHelperMgrService$$ServiceImpl implements Serializable {
    /**
     * Throws if the named class cannot be found, loaded or constructed with no arguments.
     */
    public IProdTraditionalHelperMgrService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.ProdTraditionalHelperMgrService")
            .getConstructor()
            .newInstance();
    }
}
