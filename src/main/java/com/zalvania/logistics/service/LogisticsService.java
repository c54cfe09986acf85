package com.zalvania.logistics.service;

import com.zalvania.base.service.ILogisticsService;

/**
 * The logistics module's service, loaded by name through ILogisticsService$$ServiceImpl. The interface
 * asks for nothing beyond its start-up hook, and the module needs no set-up.
 */
public class LogisticsService implements ILogisticsService {
    @Override
    public void init() {
    }
}
