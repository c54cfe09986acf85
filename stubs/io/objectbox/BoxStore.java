// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): an in-memory store for the app's run (nothing is written to disk),
// one Box per entity class, ids counted per entity from 1.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, Long> lastIds = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
    }

    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    synchronized long nextId(Class<?> entityClass) {
        Long last = lastIds.get(entityClass);
        long next = (last == null ? 0 : last) + 1;
        lastIds.put(entityClass, next);
        return next;
    }

    synchronized void usedId(Class<?> entityClass, long id) {
        Long last = lastIds.get(entityClass);
        if (last == null || id > last) lastIds.put(entityClass, id);
    }
}
