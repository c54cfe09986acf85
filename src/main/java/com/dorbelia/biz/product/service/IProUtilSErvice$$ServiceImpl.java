/*
 * Loads ProUtilService by class name, creates it with its public no-argument constructor and
 * places it in the holder; failures propagate.
 */
package com.dorbelia.biz.product.service;

import com.zalvania.base.service.locator.ServiceProxyHolder;

import java.io.Serializable;

public class IProUtilSErvice$$ServiceImpl implements Serializable {

    public IProUtilSErvice$$ServiceImpl(ServiceProxyHolder holder) throws Exception {
        holder.service = Class.forName("com.dorbelia.mobile.service.ProUtilService").getConstructor().newInstance();
    }
}
