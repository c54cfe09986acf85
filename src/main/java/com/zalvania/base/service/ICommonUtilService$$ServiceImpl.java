/*
 * Builds the CommonUtilService object by reflection through its public no-argument constructor and
 * assigns it to target.service; lookup errors surface as thrown exceptions.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class ICommonUtilService$$ServiceImpl implements Serializable {
    public ICommonUtilService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.CommonUtilService")
            .getConstructor()
            .newInstance();
    }
}
