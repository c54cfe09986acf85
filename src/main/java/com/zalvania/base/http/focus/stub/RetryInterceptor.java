/*
 * Re-sends a request whose response is not successful, but only when its URL contains one of the
 * configured keywords. The first attempt is always made. Any extra attempts happen inside the same
 * intercept call, and each one closes the previous response before sending again.
 */
package com.zalvania.base.http.focus.stub;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求重试拦截器
 * 用于在请求失败时进行重试
 */

public class RetryInterceptor implements Interceptor {

    private int maxRetries;
    private boolean retryEnabled = true;
    private List<String> urlKeywords = new ArrayList<>();


    /**
     * The keywords are copied into this object's own list. A null list leaves it empty, so no URL
     * matches and nothing is retried.
     */
    public RetryInterceptor(int maxRetries, List<String> urlKeywords) {
        this.maxRetries = maxRetries;
        if (urlKeywords != null) {
            this.urlKeywords.addAll(urlKeywords);
        }
    }

    /**
     * Matching is a plain substring test, so the keyword "upload" matches any URL that contains
     * that text anywhere.
     */
    private boolean matchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (urlKeywords.isEmpty()) {
            return false;
        }
        for (String keyword : urlKeywords) {
            if (url.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static RetryInterceptor create(int maxRetries, List<String> urlKeywords) {
        return new RetryInterceptor(maxRetries, urlKeywords);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (!retryEnabled) {
            return response;
        }

        if (!matchUrl(request.url().toString())) {
            return response;  // 不需要重试
        }

        // 检查响应是否成功
        int retryCount = 0;
        // With maxRetries 2, a request that keeps failing is sent at most 3 times. A value of zero
        // or less means no retry. The last response is returned whether it succeeded or not.
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            // Closing the failed response frees its body and connection before the chain is asked
            // for a new one.
            response.close();
            response = chain.proceed(request);  // 重新发送请求
        }

        return response;
    }
}
