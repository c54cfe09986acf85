/*
 * Instantiates the LoginService class named in the string through its public no-argument
 * constructor and stores it in target.service; failures propagate as exceptions.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class ILoginService$$ServiceImpl implements Serializable {
    public ILoginService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.module.LoginService")
            .getConstructor()
            .newInstance();
    }
}
