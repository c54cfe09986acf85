/*
 * Keeps one process-wide registry that maps a service interface to a generated implementation
 * named after the interface plus "$$ServiceImpl". initLocator must run before getInstance, which
 * throws otherwise. getService builds the generated class with a ServiceProxyHolder, reads the
 * service that the constructor leaves in that holder, calls its init and caches it per interface
 * class.
 */
package com.zalvania.base.service.locator;

import com.zalvania.base.widget.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;


public class ServiceLocator {
    static ServiceLocator instance;
    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("must call init first!!!");
    }

    public static void initLocator() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
    }

    /**
     * Keyed by the requested interface class. Only services that were built and initialized get
     * stored, so a failed lookup is tried again on the next call.
     */
    Map<Class, Object> services = new HashMap<>();
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<? extends T> clazz) {
        if (services.containsKey(clazz)) {
            return (T) services.get(clazz);
        }
        Class proxy = null;
        try {
            ServiceProxyHolder proxyHolder = new ServiceProxyHolder();
            // 生成的实现类名为 接口全名 + "$$ServiceImpl"
            proxy = Class.forName(clazz.getCanonicalName() + "$$ServiceImpl");
            LogUtils.logTaggedEvent("ch_bind","--- proxy == " + proxy);
            Class<?> proxyImplClazz = proxy;
            Constructor<?> constructor =
                    proxyImplClazz.getConstructor(ServiceProxyHolder.class);
            // The new object itself is dropped. The service is read from proxyHolder.service,
            // which the constructor has to fill with a ServiceInitializer.
            constructor.newInstance(proxyHolder);
            ServiceInitializer instance =
                    (ServiceInitializer) proxyHolder.service;
            instance.init();
            services.put(clazz, instance);
            LogUtils.logTaggedEvent("ch_bind","--- serviceMap == " + services);
            return (T) proxyHolder.service;
        } catch (Exception e) {
            // Any failure ends in a log line and a null result, for example a missing generated
            // class or a service that is not a ServiceInitializer.
            LogUtils.logTaggedEvent("ch_bind", "--- getService failed for " + clazz + " : " + e);
        }
        return null;
    }

}
