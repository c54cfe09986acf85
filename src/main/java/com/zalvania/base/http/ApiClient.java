/*
 * Lazily built, process-wide Retrofit client. getInstance creates one ApiClient that holds a Gson,
 * an OkHttpClient from HttpClientFactory and a Retrofit with RxJava2 call adapters. getService
 * returns Retrofit service proxies, building each interface once and then reusing it from
 * serviceCache.
 */
package com.zalvania.base.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvania.base.http.retrofit.HttpClientFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    /**
     * volatile so that the double-checked test in getInstance cannot see a partly built instance.
     */
    private static volatile ApiClient instance;
    private Gson gson;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private HashMap<String, Object> serviceCache = new HashMap<>();

    /**
     * 禁止创建
     */

    private ApiClient() {
        // Dates use the pattern below in both directions, and disableHtmlEscaping keeps characters
        // such as < and = unescaped in request bodies.
        gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        okHttpClient = HttpClientFactory.createClient();
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            //代码块只能同步执行，不能并行执行
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /** The name some callers use for getService. */
    public <S> S create(Class<S> serviceClass) {
        return getService(serviceClass);
    }

    public <S> S getService(Class<S> serviceClass) {
        // The cache key is the interface's fully qualified name, so create and getService share
        // entries.
        if (serviceCache.containsKey(serviceClass.getName())) {
            Object obj = serviceCache.get(serviceClass.getName());
            return (S) obj;
        }
        S service = retrofit.create(serviceClass);
        serviceCache.put(serviceClass.getName(), service);
        return service;
    }
}
