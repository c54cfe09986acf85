package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class ICacheDataMgrService$$ServiceImpl implements Serializable {
    /**
     * Builds a new instance each time this constructor runs; nothing here caches it.
     */
    public ICacheDataMgrService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.CacheDataMgrService")
            .getConstructor()
            .newInstance();
    }
}
