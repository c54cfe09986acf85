// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): the objects of a box that meet a builder's conditions, in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            boolean ok = true;
            for (QueryBuilder.Condition condition : conditions) {
                if (!condition.matches(object)) {
                    ok = false;
                    break;
                }
            }
            if (ok) result.add(object);
        }
        return result;
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    /** Removes the matching objects; answers how many. */
    public long remove() {
        List<T> found = find();
        for (T object : found) box.remove(object);
        return found.size();
    }
}
