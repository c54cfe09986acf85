/*
 * Reports the fixed build type "app" to IBuildConfigService callers; init does nothing.
 */
package com.dorbelia.mobile.service;

import com.zalvania.base.service.IBuildConfigService;

public class BuildConfigService implements IBuildConfigService {
    @Override
    public String getBuildType() {
        return "app";
    }

    @Override
    public void init() {
    }
}
