// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here).
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
