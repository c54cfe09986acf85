/*
 * Loads the PadCommonService class by name, creates it with its public no-argument constructor and
 * stores it in target.service; failures throw.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IPadCommonService$$ServiceImpl implements Serializable {
    public IPadCommonService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.pad.service.PadCommonService")
            .getConstructor()
            .newInstance();
    }
}
