package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class IActivityService$$ServiceImpl implements Serializable {
    /**
     * Class looked up by name, so renaming or moving it fails only at run time.
     */
    public IActivityService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.ActivityService")
            .getConstructor()
            .newInstance();
    }
}
