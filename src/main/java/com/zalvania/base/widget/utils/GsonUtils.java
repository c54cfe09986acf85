/*
 * Converts between JSON and objects through two static Gson instances: a plain one and a lazily
 * built one that honours @Expose flags. The Safe variants return null on empty input or any parse
 * error, the OrThrow variants let Gson's exceptions reach the caller, and the toJson variants
 * return an empty string for null or non-Serializable objects. Every useExpose flag picks which of
 * the two instances does the work.
 */
package com.zalvania.base.widget.utils;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Type;

public class GsonUtils {
    private static Gson gson = new Gson();
    private static Gson exposeGson;

    /**
     * No exception handling here: malformed JSON or a reader failure reaches the caller.
     */
    public static <T> T fromJsonReader(Reader reader, Type type) {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromJson2(String s, Class<T> classOfT) {
        return fromJsonSafe(false, s, classOfT);
    }

    public static <T> T fromJsonSafe(boolean useExpose, String s, Class<T> classOfT) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            // Any exception, such as Gson's JsonSyntaxException for malformed text or a type
            // mismatch, is printed and turned into null, so null means either empty input or a
            // failure.
            return useExpose ? getExposeGson().fromJson(s, classOfT) : getGson().fromJson(s, classOfT);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }

    /**
     * Behaves exactly like fromJsonTypeSafe(String, Type); both use the plain Gson.
     */
    public static <T> T fromJsonType(String s, Type typeOfT) {
        return fromJsonTypeSafe(false, s, typeOfT);
    }

    public static <T> T fromJsonTypeSafe(String s, Type typeOfT) {
        return fromJsonTypeSafe(false, s, typeOfT);
    }

    public static <T> T fromJsonTypeSafe(boolean useExpose, String s, Type typeOfT) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        try {
            return useExpose ? getExposeGson().fromJson(s, typeOfT) : getGson().fromJson(s, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty or null text still returns null rather than throwing; only Gson's own failures
     * propagate.
     */
    public static <T> T fromJsonOrThrow(boolean useExpose, String s, Type typeOfT) throws Exception {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return useExpose ? getExposeGson().fromJson(s, typeOfT) : getGson().fromJson(s, typeOfT);

    }

    public static <T> T fromJsonTypeOrThrow(String s, Type typeOfT) throws Exception {
        return fromJsonOrThrow(false, s, typeOfT);
    }

    public static Gson getGson() {
        return gson;
    }

    private static Gson getExposeGson() {
        if (exposeGson == null) {
            synchronized (GsonUtils.class) {
                if (exposeGson == null) {
                    exposeGson = new GsonBuilder()
                            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                                @Override
                                public boolean shouldSkipField(FieldAttributes f) {
                                    Expose expose = f.getAnnotation(Expose.class);
                                    return expose != null && !expose.serialize();
                                }

                                @Override
                                public boolean shouldSkipClass(Class<?> clazz) {
                                    return false;
                                }
                            })
                            .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                                @Override
                                public boolean shouldSkipField(FieldAttributes f) {
                                    Expose expose = f.getAnnotation(Expose.class);
                                    return expose != null && !expose.deserialize();
                                }

                                @Override
                                public boolean shouldSkipClass(Class<?> clazz) {
                                    return false;
                                }
                            })
                            .create();

                }
            }

        }
        return exposeGson;
    }

    public static String toJson2(Object src) {
        return toJsonSafe(false, src);
    }

    /**
     * typeOfSrc lets Gson serialize a generic object, such as a List, by its declared type
     * arguments.
     */
    public static String toJsonType(Object src, Type typeOfSrc) {
        return toJsonTypeSafe(false, src, typeOfSrc);
    }

    public static String toJsonSafe(boolean useExpose, Object src) {
        // An object that does not implement Serializable is not serialized at all and gives the
        // same empty string as null.
        if ((src == null) || (!(src instanceof Serializable))) {
            return "";
        }
        return useExpose ? getExposeGson().toJson(src) : getGson().toJson(src);
    }

    public static String toJsonTypeSafe(boolean useExpose, Object src, Type typeOfSrc) {
        if ((src == null) || (!(src instanceof Serializable))) {
            return "";
        }
        return useExpose ? getExposeGson().toJson(src, typeOfSrc) : getGson().toJson(src, typeOfSrc);
    }
}
