/*
 * Runs on the main looper after an IO error and falls back to loadFromCache with the original
 * type, refresh flag and callback.
 */
package com.dorbelia.mobile.client_supplier.cache;

class FailureRunnable implements Runnable {
    final ClientCacheCallback listener;

    FailureRunnable(ClientCacheCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.loader.loadFromCache(listener.clientType, listener.refresh, listener.callback);
    }
}
