package com.dorbelia.biz.product.service;

import service.loader.proxy.holder.ServiceProxyHolder;

import java.io.Serializable;

public class ISelectProcessFlowsDialogService$$ServiceImpl implements Serializable {
    public ISelectProcessFlowsDialogService$$ServiceImpl(ServiceProxyHolder holder) throws Exception {
        // Reflection needs a public no-argument constructor; renaming that class makes this throw
        // at run time.
        holder.instance = Class.forName("com.dorbelia.mobile.service.SelectProcessFlowsDialogService").getConstructor().newInstance();
    }
}
