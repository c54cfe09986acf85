/*
 * Rewrites every outgoing request with this client's User-Agent and a fresh X-Mz-TraceId derived
 * from its URL.
 */
package com.zalvania.base.http.header;

import com.zalvania.base.http.HttpHeaders;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Computed once per interceptor instance, so every request through it carries the same value.
     */
    private final String userAgent = HttpHeaders.getUserAgent();

    public HeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = chain.request().url().toString();
        // Each remove comes before its add because addHeader appends, so this leaves exactly one
        // value per header.
        Request newRequest = request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .removeHeader("X-Mz-TraceId")
                .addHeader("X-Mz-TraceId", HttpHeaders.generateTraceId(url))
                .build();
        return chain.proceed(newRequest);
    }
}
