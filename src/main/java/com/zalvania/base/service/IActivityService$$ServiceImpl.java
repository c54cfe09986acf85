/*
 * Loads the ActivityService class by its full name, creates it through its public no-argument
 * constructor and stores the instance in target.service.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IActivityService$$ServiceImpl implements Serializable {
    public IActivityService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.ActivityService")
            .getConstructor()
            .newInstance();
    }
}
