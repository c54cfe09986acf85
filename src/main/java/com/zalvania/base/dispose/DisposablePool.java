/*
 * Pool that disposes all registered objects in one call. It holds them weakly, so objects already
 * collected drop out without being disposed.
 */
package com.zalvania.base.dispose;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposablePool {
    protected Set<Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<>());

    public static DisposablePool create() {
        return new DisposablePool();
    }

    public void disposeAll() {
        if (!disposables.isEmpty()) {
            Iterator<Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()){
                iterator.next().dispose();
            }
            disposables.clear();
        }
        // After disposeAll the set is null, so the pool cannot be used again.
        disposables = null;
    }
}
