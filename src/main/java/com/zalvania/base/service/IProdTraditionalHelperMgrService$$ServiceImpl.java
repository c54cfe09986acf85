/*
 * Instantiates ProdTraditionalHelperMgrService from its full class name through the public
 * no-argument constructor and stores it in target.service; failures propagate as exceptions.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IProdTraditionalHelperMgrService$$ServiceImpl implements Serializable {
    public IProdTraditionalHelperMgrService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.ProdTraditionalHelperMgrService")
            .getConstructor()
            .newInstance();
    }
}
