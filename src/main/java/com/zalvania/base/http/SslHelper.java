/*
 * Applies one SSL setup to three kinds of client. Each call builds a new DefaultSslConfig. Its
 * socket factory, plus the trust manager for OkHttp, is installed on an HttpsURLConnection or an
 * OkHttp builder, along with WhitelistHostnameVerifier where requested. configureWebView blocks
 * mixed content, sets the shared User-Agent and installs an SslWebViewClient.
 */
package com.zalvania.base.http;

import android.webkit.WebSettings;
import android.webkit.WebView;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * SSL配置助手类
 * 统一管理SSL证书验证和主机名验证逻辑
 */
public class SslHelper {
    /**
     * 为HttpsURLConnection配置SSL
     */
    public static HttpsURLConnection applySslSocketFactory(HttpsURLConnection connection, String businessType) {
        // This path has no try/catch, so any exception from the SSL config propagates to the
        // caller of HttpConnectionFactory.openConnection.
        SslConfig sslConfig = new DefaultSslConfig();
        SSLSocketFactory sslSocketFactory = sslConfig.getSocketFactory();
        connection.setHostnameVerifier(new WhitelistHostnameVerifier());
        connection.setSSLSocketFactory(sslSocketFactory);
        return connection;
    }

    /**
     * 为OkHttp的Builder配置SSL
     */
    public static OkHttpClient.Builder applySslConfig(OkHttpClient.Builder builder, String businessType) {
        return applySslConfigWithVerifier(builder, businessType, true);
    }

    /**
     * 为OkHttp的Builder配置SSL，可选择是否设置主机名验证器
     */
    public static OkHttpClient.Builder applySslConfigWithVerifier(OkHttpClient.Builder builder,
                                                  String businessType, boolean setHostnameVerifier) {
        try {
            SslConfig sslConfig = new DefaultSslConfig();
            SSLSocketFactory sslSocketFactory = sslConfig.getSocketFactory();
            X509TrustManager trustManager = sslConfig.getTrustManager();

            // With a null socket factory the builder is returned untouched, hostname verifier
            // included; any exception is printed and the builder is returned as it was.
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
                // Passing false leaves OkHttp's own default hostname verifier in place.
                if (setHostnameVerifier) {
                    builder.hostnameVerifier(new WhitelistHostnameVerifier());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * 配置WebView的SSL设置
     */
    public static WebView configureWebView(WebView webView, SslWebViewClient sslWebViewClient) {
        android.webkit.WebSettings settings = webView.getSettings();
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置User-Agent
        settings.setUserAgentString(HttpHeaders.getUserAgent());

        // A null client argument gets a fresh SslWebViewClient, so the WebView always ends up with
        // SSL error handling installed.
        if (sslWebViewClient == null) {
            sslWebViewClient = new SslWebViewClient();
        }
        webView.setWebViewClient(sslWebViewClient);
        return webView;
    }
}
