// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): reads a property's value from an object.
package io.objectbox.query;

import io.objectbox.Property;

import java.lang.reflect.Field;

final class PropertyValues {
    static Object of(Property<?> property, Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property.name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No field " + property.name + " in " + object.getClass());
    }
}
