package com.zalvania.base.service;

import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 应用基础信息服务
 */
public interface IAppService extends ServiceInitializer {
    /** 获取应用版本号 */
    String getAppVersion();
}
