package com.zalvania.base.service;

import android.app.Application;

import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 应用基础信息服务
 */
public interface IAppBaseService extends ServiceInitializer {

    /**
     * 获取应用ID
     */
    String getAppId();

    /**
     * 获取应用名称
     */
    String getAppName();

    /**
     * 获取当前应用 Application 上下文
     */
    Application getApplication();

    /**
     * 获取服务器地址
     */
    String getServerUrl();

    /**
     * 获取文件地址
     */
    String getFileUrl();

    /**
     * 获取环境地址
     * @param env 环境名
     */
    String getEnvUrl(String env);

    /**
     * 根据 URL 解析地址
     */
    String resolveUrl(String url);

    /**
     * 是否是调试模式
     */
    boolean isDebugMode();
}
