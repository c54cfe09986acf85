/*
 * Copies objects and lists through Java serialization, writing them into an in-memory byte stream
 * and reading a new object graph back, so every object reached must be Serializable. Each copy
 * method returns null when the round trip fails instead of throwing. isEmpty is a separate loose
 * emptiness test for nulls, strings, numbers, maps and collections.
 */
package com.zalvania.base.widget.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class SerializeUtils {
    /**
     * 深克隆 注意：如果Bean对象中含有属性是一个对象,那么该属性也要实现序列化接口
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T t) {
        // t must be non-null because t.getClass() is called; a type that does not implement
        // Serializable skips the copy and returns null.
        if (Serializable.class.isAssignableFrom(t.getClass())) {
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {

                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(t);
                bais = new ByteArrayInputStream(baos.toByteArray());
                ois = new ObjectInputStream(bais);
                // The object read back is a new graph built from the bytes, so nested fields are
                // copied too; a nested field that is not Serializable makes writeObject throw.
                return (T) ois.readObject();
            } catch (Exception e) {
                try {
                    // The exception is thrown and caught at once only to print its stack trace
                    // with a fixed message, after which the method falls through to return null.
                    throw new Exception("\u5bf9\u8c61\u4e2d\u5305\u542b\u6ca1\u6709\u7ee7\u627f\u5e8f\u5217\u5316\u7684\u5bf9\u8c61");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (oos != null) {
                        oos.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (Exception exception) {

                }
            }
        }
        return null;
    }

    /**
     * 通过序列化复制对象，失败时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T copyBySerialization(T t) {
        // Without deepCopy's Serializable check, a non-serializable input reaches writeObject,
        // whose exception is printed and null returned; a null input serializes and reads back as
        // null.
        T copy = null;
        try {
            //use ByteArrayOutputStream like buff
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            //write t obj to bytes output stream
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(t);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            copy = (T) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return copy;
    }

    /**
     * 深拷贝 List , 数据要实现java序列化接口
     *
     * @param src 拷贝的原数据结构
     * @param <T> 范型 List的泛型
     * @return List<T> 新的内存地址空间的拷贝对象
     */
    static public <T> List<T> copyList(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // The list and each element are written, so the list class and every element must be
            // Serializable; the result has the same runtime list class as src.
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<T> dest = (List<T>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //判断是否为空：null、空字符串、"null"、空Map或集合、无法解析的数字都返回true
    public static boolean isEmpty(Object key) {
        if (key == null) {
            return true;
        }

        // Compares by reference, so only the interned empty string matches here; other empty
        // strings are caught by the length check below.
        if (key == "") {
            return true;
        }

        // For these numeric types the value's string form is parsed, and a parse failure returns
        // true.
        if (key instanceof Integer || key instanceof Long || key instanceof Double) {
            try {
                Double.parseDouble(key + "");
            } catch (Exception e) {
                return true;
            }
        } else if (key instanceof String) {
            if (((String) key).length() <= 0) {
                return true;
            }

            // The literal text "null" counts as empty, matched case-sensitively.
            if ("null".equals(key)) {
                return true;
            }
        } else if (key instanceof Map) {
            if (((Map) key).size() == 0) {
                return true;
            }
        } else if (key instanceof Collection) {
            if (((Collection) key).size() == 0) {
                return true;
            }
        }
        // Any other type, including arrays, and any non-empty value counts as not empty.
        return false;
    }
}
