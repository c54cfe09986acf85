/*
 * Runs on the main looper with a finished HTTP response and routes it. A 200 code with a non-null
 * parsed result whose getSaxHttpType() is 0 goes to handleResponse, and anything else falls back
 * to loadFromCache, as FailureRunnable does.
 */
package com.dorbelia.mobile.client_supplier.cache;

import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

class ResponseRunnable implements Runnable {
    final ClientCacheCallback listener;
    final MZResponsePacking response;

    ResponseRunnable(ClientCacheCallback listener, MZResponsePacking response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.code == 200 && response.saxResult != null
                && response.saxResult.getSaxHttpType() == 0) {
            listener.loader.handleResponse(listener.clientType,
                    (HttpResult) response.saxResult, listener.refresh, listener.callback);
        } else {
            listener.loader.loadFromCache(listener.clientType, listener.refresh, listener.callback);
        }
    }
}
