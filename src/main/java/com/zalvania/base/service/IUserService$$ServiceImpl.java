package com.zalvania.base.service;

import java.io.Serializable;

import service.loader.proxy.holder.ServiceProxyHolder;

public class IUserService$$ServiceImpl implements Serializable {
    /**
     * Resolved by name, so a rename fails at run time, not at compile time.
     */
    public IUserService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.instance = Class.forName("com.dorbelia.mobile.service.module.UserService")
            .getConstructor()
            .newInstance();
    }
}
