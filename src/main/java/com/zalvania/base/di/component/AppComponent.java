/*
 * Declares the shared application graph, which injects a lifecycle manager and exposes Gson, a
 * string-keyed cache, the network client and a cache factory.
 */
package com.zalvania.base.di.component;

import com.google.gson.Gson;
import com.zalvania.base.core.manager.BaseModel;
import com.zalvania.base.cache.Cache2;
import com.zalvania.base.frame.base.delegate.AppLifecycleManager;

public interface AppComponent {

    void inject(AppLifecycleManager helper);

    Gson getGson();

    Cache2<String, Object> getCacheStore();

    BaseModel getNetworkClient();

    Cache2.CacheFactory getCacheEditor();
}
