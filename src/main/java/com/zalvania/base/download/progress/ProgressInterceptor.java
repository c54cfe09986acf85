/*
 * Wraps every response body in a ProgressResponseBody so reading it reports download progress to
 * the listener stored under the request's full URL.
 */
package com.zalvania.base.download.progress;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressInterceptor implements Interceptor {

    /**
     * Shared across all instances and keyed by the exact URL string. Values are weak, so an entry
     * whose listener was collected reports nothing.
     */
    static final Map<String, WeakReference<ProgressListener>> listeners = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        String key = request.url().toString();
        ResponseBody responseBody = originalResponse.body();
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(key, responseBody))
                .build();
    }

}
