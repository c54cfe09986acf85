/*
 * Loads ProdSpecColorUnitRepositoryService by class name, creates it with its public no-argument
 * constructor and stores it in the holder; failures propagate.
 */
package com.dorbelia.biz.product.service;

import com.zalvania.base.service.locator.ServiceProxyHolder;

import java.io.Serializable;

public class IProdSpecColorUnitRepositoryService$$ServiceImpl implements Serializable {

    public IProdSpecColorUnitRepositoryService$$ServiceImpl(ServiceProxyHolder holder) throws Exception {
        holder.service = Class.forName("com.dorbelia.mobile.service.ProdSpecColorUnitRepositoryService").getConstructor().newInstance();
    }
}
