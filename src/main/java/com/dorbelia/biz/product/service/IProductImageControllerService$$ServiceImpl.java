/*
 * Creates the image controller service by reflection: loads the named class, calls its public
 * no-argument constructor and stores the new object in the holder's service field.
 */
package com.dorbelia.biz.product.service;

import com.zalvania.base.service.locator.ServiceProxyHolder;

import java.io.Serializable;

public class IProductImageControllerService$$ServiceImpl implements Serializable {
    public IProductImageControllerService$$ServiceImpl(ServiceProxyHolder holder) throws Exception {
        holder.service = Class.forName("com.dorbelia.mobile.service.ProductImageControllerService").getConstructor().newInstance();
    }
}
