/*
 * Gets the shared RequestApi from HttpManager on first use, with a class lock around the second
 * null check, and returns the cached client after that.
 */
package com.dorbelia.mobile.base.http;

import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.RequestApi;

public class HttpClientHolder {
    private static RequestApi client;

    public static final RequestApi getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = HttpManager.getInstance();
                }
            }
        }
        return client;
    }

}
