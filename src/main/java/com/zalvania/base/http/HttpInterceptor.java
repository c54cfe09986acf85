/*
 * An OkHttp interceptor that passes each request on unchanged and returns the rest of the chain's
 * response. The constructors only store appName and, optionally, logEnabled, which starts as true.
 */
package com.zalvania.base.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {

    private boolean logEnabled = true;

    private String appName;

    public HttpInterceptor(String appName) {
        this.appName = appName;

    }

    public HttpInterceptor(String appName, boolean logEnabled) {
        this(appName);
        this.logEnabled = logEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}
