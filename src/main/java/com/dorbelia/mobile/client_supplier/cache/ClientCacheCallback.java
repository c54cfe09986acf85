/*
 * Adapts the HTTP listener to ClientCacheLoader. It carries the client type, refresh flag and
 * caller's callback, and moves both outcomes onto the loader's main-looper handler. A response
 * goes to ResponseRunnable and an IO error to FailureRunnable, so the loader's follow-up methods
 * run on the main thread.
 */
package com.dorbelia.mobile.client_supplier.cache;

import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.io.IOException;

/**
 * HTTP 响应回调适配器
 */
class ClientCacheCallback implements HttpListener {
    final ClientCacheLoader loader;
    final String clientType;
    final boolean refresh;
    final ResultCallback callback;

    ClientCacheCallback(ClientCacheLoader loader, String clientType, boolean refresh, ResultCallback callback) {
        this.loader = loader;
        this.clientType = clientType;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void onResponse(MZResponsePacking response) {
        loader.mainHandler.post(new ResponseRunnable(ClientCacheCallback.this, response));
    }

    @Override
    public void onIoError(IOException e) {
        loader.mainHandler.post(new FailureRunnable(ClientCacheCallback.this));
    }
}
