/*
 * Keeps one OkHttpClient for the app behind a lazily created singleton holder. createClient
 * applies SslHelper's configuration, sets 20-second connect and read timeouts, and adds
 * HeaderInterceptor, HttpInterceptor and WmsMockInterceptor in that order. getClient holds the
 * client only through a SoftReference. Under memory pressure the collector may clear it, and the
 * next call then builds a fresh client with its own connection pool.
 */
package com.zalvania.base.http;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import com.zalvania.base.http.header.HeaderInterceptor;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private static HttpClientHolder instance;

    private SoftReference<OkHttpClient> clientRef;

    private OkHttpClient createClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder = SslHelper.applySslConfig(clientBuilder, "XIAOSHANG");

        clientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added, so the interceptors
        // added after this one see the request once HeaderInterceptor has handled it.
        clientBuilder.addInterceptor(new HeaderInterceptor());
        clientBuilder.addInterceptor(new HttpInterceptor("YCHttpApp" ,false));
        clientBuilder.addInterceptor(new WmsMockInterceptor());

        return clientBuilder.build();
    }

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public synchronized OkHttpClient getClient() {
        if (clientRef != null) {
            if (clientRef.get() != null) {
                return clientRef.get();
            } else {
                // The referent was collected, so the reference is dropped and a new client is
                // built below.
                clientRef = null;
            }
        }
        OkHttpClient client = createClient();
        clientRef = new SoftReference<>(client);
        return client;
    }

}
