/*
 * Creates the process flow dialog service by reflection: loads the named class, calls its public
 * no-argument constructor and stores the new object in holder.service.
 */
package com.dorbelia.biz.product.service;

import com.zalvania.base.service.locator.ServiceProxyHolder;

import java.io.Serializable;

public class ISelectProcessFlowsDialogService$$ServiceImpl implements Serializable {
    public ISelectProcessFlowsDialogService$$ServiceImpl(ServiceProxyHolder holder) throws Exception {
        holder.service = Class.forName("com.dorbelia.mobile.service.SelectProcessFlowsDialogService").getConstructor().newInstance();
    }
}
