// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): the objects of one entity; put goes through the generated cursor,
// which gives a new object its id.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Map<Long, T> objects = new TreeMap<>();

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public synchronized long put(T entity) {
        long given = entityInfo.getIdGetter().getId(entity);
        if (given != 0) store.usedId(entityInfo.getEntityClass(), given);
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), 0, store);
        long id = cursor.put(entity);
        objects.put(id, entity);
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) put(entity);
    }

    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized boolean remove(long id) {
        return objects.remove(id) != null;
    }

    public synchronized void remove(T entity) {
        objects.remove(entityInfo.getIdGetter().getId(entity));
    }

    public synchronized void removeByIds(Collection<Long> ids) {
        for (Long id : ids) {
            if (id != null) objects.remove(id);
        }
    }

    public synchronized void removeAll() {
        objects.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }
}
