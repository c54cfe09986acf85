package com.zalvania.base.http;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL配置接口
 * 统一管理SSL证书配置
 */
public interface SslConfig {
    /**
     * 获取SSL Socket工厂
     * @return SSLSocketFactory实例
     */
    SSLSocketFactory getSocketFactory();

    /**
     * 获取信任管理器
     * @return X509TrustManager实例
     */
    X509TrustManager getTrustManager();
}
