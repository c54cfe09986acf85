// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): conditions on property values (strings compare ignoring case, as
// ObjectBox does by default); all conditions must hold.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    interface Condition {
        boolean matches(Object object);
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private static String text(Object value) {
        return value == null ? null : value.toString().toLowerCase();
    }

    public QueryBuilder<T> equal(final Property<T> property, final String value) {
        conditions.add(o -> value != null && value.toLowerCase().equals(text(PropertyValues.of(property, o))));
        return this;
    }

    public QueryBuilder<T> equal(final Property<T> property, final long value) {
        conditions.add(o -> {
            Object v = PropertyValues.of(property, o);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(final Property<T> property, final boolean value) {
        conditions.add(o -> Boolean.valueOf(value).equals(PropertyValues.of(property, o)));
        return this;
    }

    public QueryBuilder<T> contains(final Property<T> property, final String value) {
        conditions.add(o -> {
            String v = text(PropertyValues.of(property, o));
            return v != null && value != null && v.contains(value.toLowerCase());
        });
        return this;
    }

    public QueryBuilder<T> endsWith(final Property<T> property, final String value) {
        conditions.add(o -> {
            String v = text(PropertyValues.of(property, o));
            return v != null && value != null && v.endsWith(value.toLowerCase());
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }
}
