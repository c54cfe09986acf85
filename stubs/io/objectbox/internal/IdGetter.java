// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
