/*
 * A shared, list-based store for handing objects between screens, where items are found by class
 * instead of by key. putData only appends to the in-memory list. getData returns the first item of
 * exactly the requested class, and getDataList returns the first non-empty list whose first
 * element has that class. When the list is null or empty, both fall back to JSON in preferences:
 * getData uses a key built from the class's simple name, and getDataList uses one fixed key. Every
 * successful read removes the item and blanks that preference entry.
 */
package com.zalvania.base.transfer;

import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TransferStore {
    private List<Object> data;
    private static TransferStore instance;

    private TransferStore() {
    }


    /**
     * 获取实例，clear为true时清空旧数据（如果有的话）
     */
    public final static TransferStore getInstance(boolean clear) {
        if (instance == null) {
            synchronized (TransferStore.class) {
                if (instance == null) {
                    instance = new TransferStore();
                }
            }
        } else if (clear) {
            if (instance.data != null) {
                instance.data.clear();
            }
        }
        return instance;
    }

    /** The name some screens use for getInstance. */
    public static TransferStore obtain(boolean clear) {
        return getInstance(clear);
    }

    /**
     * getInstance(true) only empties the list, while this drops it entirely; the next putData
     * creates a new one.
     */
    public TransferStore clear() {
        if (data != null) {
            data.clear();
        }
        data = null;
        return this;
    }

    public <T> T getData(Class<T> clazz) {
        Object originData = null;
        if (!CollectionUtils.isListEmpty(data)) {
            Iterator<Object> iter = data.iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                // Matching uses the exact runtime class, so a subclass instance is never returned
                // for its parent class; the earliest match in insertion order wins.
                if (obj.getClass().equals(clazz)) {
                    originData = obj;
                    Log.i("TransData", ">>>  originData = obj");
                    break;
                }
            }
        }else {
            // The fallback key uses the simple name, so classes with the same simple name share
            // one entry.
            String string = PrefUtils.getStoredString(AppContextHolder2.getContext(null), "SP_INTENT_DATA" + clazz.getSimpleName());
            Log.i("TransData", ">>>  originData = " + clazz.getSimpleName());
            if (!TextUtils.isEmpty(string)) {
                originData = GsonUtils.fromJson2(string,clazz);
            }
        }
        if (originData == null) {
            return null;
        }
        if (!CollectionUtils.isListEmpty(data)) {
            data.remove(originData);
        }

        PrefUtils.putString(AppContextHolder2.getContext(null),"","SP_INTENT_DATA" + clazz.getSimpleName());
        return (T) originData;
    }

    public <T> List<T> getDataList(Class<T> listClazz) {
        Object originData = null;
        if (!CollectionUtils.isListEmpty(data)) {
            Iterator<Object> iter = data.iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof List || obj instanceof ArrayList) {
                    Log.i("TransData", ">>>  obj instanceof List");
                    List list = (List) obj;
                    // An empty list never matches, since its element class cannot be checked. For
                    // example, a stored [1L, 2L] matches getDataList(Long.class) through its first
                    // element.
                    if (!CollectionUtils.isListEmpty(list) && list.get(0).getClass().equals(listClazz)) {
                        originData = list;
                        break;
                    }
                }
            }
        } else {
            // One preference key serves every element type.
            String string = PrefUtils.getStoredString(AppContextHolder2.getContext(null), "SP_INTENT_DATA-List");
            if (!TextUtils.isEmpty(string)) {
                T[] arr = GsonUtils.fromJson2(string, (Class<T[]>) Array.newInstance(listClazz, 0).getClass());
                originData = arr == null ? null : new ArrayList<T>(Arrays.asList(arr));
            }
        }
        if (originData == null) {
            return new ArrayList<>();
        }
        if (!CollectionUtils.isListEmpty(data)) {
            data.remove(originData);
        }

        // The preference is blanked even when the list came from memory, so a later fallback read
        // finds nothing.
        PrefUtils.putString(AppContextHolder2.getContext(null),"","SP_INTENT_DATA-List");

        return (List<T>) originData;
    }

    // put, take and takeList: the names some screens use for putData, getData and getDataList
    public TransferStore put(Object obj) {
        return putData(obj);
    }

    public <T> T take(Class<T> clazz) {
        return getData(clazz);
    }

    public <T> List<T> takeList(Class<T> listClazz) {
        return getDataList(listClazz);
    }

    public TransferStore putData(Object obj) {
        if (obj == null) {
            return this;
        }
        Log.i("TransData", ">>>  putData = " + obj.getClass().getSimpleName());
        if (data == null) {
            data = new ArrayList<>();
        }
        // Duplicates are kept, and reads hand them back one at a time in insertion order.
        data.add(obj);
        return this;
    }

}
