/*
 * Process-wide cache that creates one instance per factory class on first request and initializes
 * it with the stored Application. Call setApplication before the first getFactory, since a factory
 * created earlier is initialized with a null application and stays cached.
 */
package com.zalvania.base.component.factory;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FactoryManager {

    private Application application;
    private final Map<String, Factory> factories = new ConcurrentHashMap<>();

    private FactoryManager(){

    }

    private static class Holder{
        private static final FactoryManager instance = new FactoryManager();
    }

    public static FactoryManager getInstance(){
        return Holder.instance;
    }

    @SuppressWarnings("unchecked")
    public <T extends Factory> T getFactory(Class<T> clazz){
        // Entries are keyed by simple name, so two classes with the same simple name share one
        // slot.
        String className = clazz.getSimpleName();
        Factory factory = factories.get(className);
        if(factory == null){
            try {
                // Needs an accessible no-argument constructor; reflective failures are rethrown
                // unchecked.
                factory = clazz.newInstance();
                factory.init(application);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Factory must extends " + clazz.getSimpleName(), e);
            }
            factories.put(className, factory);
        }
        return (T) factory;
    }

    public synchronized void setApplication(Application application) {
        this.application = application;
    }
}
