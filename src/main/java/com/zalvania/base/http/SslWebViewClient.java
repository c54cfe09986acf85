/*
 * Handles SSL errors in a WebView by requesting the same URL again through OkHttp, configured by
 * SslHelper without the whitelist hostname verifier. If that request gets any HTTP response, the
 * WebView's handler proceeds. If the request fails, the handler cancels. An exception while
 * starting the check also cancels.
 */
package com.zalvania.base.http;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SSL WebView客户端
 * 处理WebView中的SSL错误
 */
public class SslWebViewClient extends WebViewClient {
    /**
     * 处理SSL错误
     */
    public void handleSslError(final SslErrorHandler handler, String url) {
        String businessType = "XIAOSHANG";
        // This uses startsWith, whereas HttpConnectionFactory checks the same gateway prefix with
        // contains.
        if (url.startsWith("https://gateway.example/wms/xs/")) {
            businessType = "YUNCANG";
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 使用SslHelper配置SSL，不设置hostnameVerifier
        builder = SslHelper.applySslConfigWithVerifier(builder, businessType, false);

        Request request = new Request.Builder().url(url).build();
        Call call = builder.build().newCall(request);
        // The check runs asynchronously, so the handler is answered from OkHttp's callback thread
        // after the request completes.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any response counts, whatever its status code; a 404 still lets the page
                    // load. The response is closed in finally.
                    handler.proceed();
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.cancel();
            }
        });
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            // A null error URL makes startsWith throw; the catch prints it and cancels, so the
            // page load stops.
            handleSslError(handler, error.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            handler.cancel();
        }
    }
}
