/*
 * Creates the MZService instance reflectively from its class name and assigns it to
 * target.service; a missing class or constructor throws.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IMZService$$ServiceImpl implements Serializable {
    public IMZService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.module.MZService")
            .getConstructor()
            .newInstance();
    }
}
