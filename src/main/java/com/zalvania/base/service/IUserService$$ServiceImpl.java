/*
 * Instantiates UserService from its class name through the public no-argument constructor and
 * stores it in target.service; failures are thrown.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IUserService$$ServiceImpl implements Serializable {
    public IUserService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.module.UserService")
            .getConstructor()
            .newInstance();
    }
}
