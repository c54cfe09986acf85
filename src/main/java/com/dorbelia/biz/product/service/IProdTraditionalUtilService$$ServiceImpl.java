/*
 * Stores in the holder a ProdTraditionalUtilService instance built by reflection from its class
 * name and no-argument constructor; errors propagate.
 */
package com.dorbelia.biz.product.service;

import com.zalvania.base.service.locator.ServiceProxyHolder;

import java.io.Serializable;

public class IProdTraditionalUtilService$$ServiceImpl implements Serializable {

    public IProdTraditionalUtilService$$ServiceImpl(ServiceProxyHolder holder) throws Exception {
        holder.service = Class.forName("com.dorbelia.mobile.service.ProdTraditionalUtilService").getConstructor().newInstance();
    }
}
