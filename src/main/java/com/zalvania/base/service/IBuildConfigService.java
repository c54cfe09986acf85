package com.zalvania.base.service;

import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 构建配置服务
 */
public interface IBuildConfigService extends ServiceInitializer {
    /** 获取构建类型 */
    String getBuildType();
}
