/*
 * Creates DialogService by reflection from its full class name and stores it in target.service; a
 * missing class or constructor throws.
 */
package com.zalvania.base.service;

import java.io.Serializable;

import com.zalvania.base.service.locator.ServiceProxyHolder;

public class IDialogService$$ServiceImpl implements Serializable {
    public IDialogService$$ServiceImpl(ServiceProxyHolder target) throws Exception {
        target.service = Class.forName("com.dorbelia.mobile.service.DialogService")
            .getConstructor()
            .newInstance();
    }
}
