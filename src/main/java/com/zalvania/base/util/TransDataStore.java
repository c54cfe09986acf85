/*
 * Passes objects between screens through one static in-memory list, falling back to JSON read from
 * preferences under keys that start with SP_INTENT_DATA. putData appends to the list. The take
 * methods search the list and read preferences only when it is empty, so a non-empty list with no
 * match returns null or an empty list without looking at stored JSON. A successful take removes
 * the match from memory, unless takeListOptional is told not to, and calls putString with an empty
 * string for the same preference key.
 */
package com.zalvania.base.util;

import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 临时数据传递
 */
public class TransDataStore {

    private static TransDataStore instance;
    private List<Object> dataList;

    private TransDataStore() {
    }

    /**
     * clearBefore empties the list only when an instance already exists. A new instance starts
     * with no list; putData creates it on first use.
     */
    public final static TransDataStore getInstance(boolean clearBefore) {

        if (instance == null) {
            synchronized (TransDataStore.class) {
                if (instance == null) {
                    instance = new TransDataStore();
                }
            }
        } else if (clearBefore) {
            if (instance.dataList != null) {
                instance.dataList.clear();
            }
        }

        return instance;
    }

    /**
     * Finds the first element whose class equals clzz exactly. In the fallback the key is
     * SP_INTENT_DATA plus the simple class name, for example SP_INTENT_DATAUser for a class User,
     * and GsonUtils.fromJson2 reads the JSON into clzz.
     */
    public <T> T takeObject(Class<T> clzz) {
        T dt = null;
        if (!ParseUtils.isEmptyList(dataList)) {
            //从非序列类获取
            for (Object o : dataList) {
                if (o.getClass().equals(clzz)) {
                    Log.i("TransData", ">>>  originData = obj");
                    dt = (T) o;
                    break;
                }
            }
        } else {
            //从序列化后的数据获取
            String jsonData = PrefUtils.getStoredString(BaseApplication.getAppContext(), "SP_INTENT_DATA" + clzz.getSimpleName());
            Log.i("TransData", ">>>  originData = " + clzz.getSimpleName());
            if (!TextUtils.isEmpty(jsonData)) {
                dt = GsonUtils.fromJson2(jsonData, clzz);
            }
        }
        if (dt == null) {
            return null;
        }
        // 从非序列化类获取的数据，注销掉
        if (!ParseUtils.isEmptyList(dataList)) {
            dataList.remove(dt);
        }
        // 只存储并获取一次，从序列化后的数据获取的数据也一起注销掉
        PrefUtils.putString(BaseApplication.getAppContext(), "", "SP_INTENT_DATA" + clzz.getSimpleName());
        return dt;
    }

    /**
     * Picks the first element that is a non-empty List whose first item has exactly class clzz;
     * the other items are not checked. When nothing matches it returns a new empty list, never
     * null.
     */
    public <T> List<T> takeList(Class<T> clzz) {
        Object obj = null;
        if (!ParseUtils.isEmptyList(dataList)) {
            //从非序列类获取
            for (Object o : dataList) {
                if (o instanceof List || o instanceof ArrayList) {
                    Log.i("TransData", ">>>  obj instanceof List");
                    List dt = (List) o;
                    if (!ParseUtils.isEmptyList(dt) && dt.get(0).getClass().equals(clzz)) {
                        obj = o;
                        break;
                    }
                }
            }
        } else {
            //从序列化后的数据获取
            String jsonData = PrefUtils.getStoredString(BaseApplication.getAppContext(), "SP_INTENT_DATA-List");
            if (!TextUtils.isEmpty(jsonData)) {
                // Array.newInstance(clzz, 0).getClass() gives the array class, for example
                // String[] for String. The JSON is read as that array and copied into an
                // ArrayList.
                T[] arr = GsonUtils.fromJson2(jsonData, (Class<T[]>) Array.newInstance(clzz, 0).getClass());
                obj = arr == null ? null : new ArrayList<T>(Arrays.asList(arr));
            }
        }
        if (obj == null) {
            return new ArrayList<>();
        }
        // 从非序列化类获取的数据，注销掉
        if (!ParseUtils.isEmptyList(dataList)) {
            dataList.remove(obj);
        }
        // 只存储并获取一次，从序列化后的数据获取的数据也一起注销掉
        PrefUtils.putString(BaseApplication.getAppContext(), "", "SP_INTENT_DATA-List");
        return (List<T>) obj;
    }

    /**
     * @param clzz        传输数据的类型
     * @param deleteAfter 取出来后是否在暂存数据列表中删除
     * @return 取到的列表，没有时返回空列表
     */
    public <T> List<T> takeListOptional(Class<T> clzz, boolean deleteAfter) {
        Object obj = null;
        if (!ParseUtils.isEmptyList(dataList)) {
            //从非序列类获取
            for (Object o : dataList) {
                if (o instanceof List || o instanceof ArrayList) {
                    Log.i("TransData", ">>>  obj instanceof List");
                    List dt = (List) o;
                    if (!ParseUtils.isEmptyList(dt) && dt.get(0).getClass().equals(clzz)) {
                        obj = o;
                        break;
                    }
                }
            }
        } else {
            //从序列化后的数据获取
            String jsonData = PrefUtils.getStoredString(BaseApplication.getAppContext(), "SP_INTENT_DATA-List");
            if (!TextUtils.isEmpty(jsonData)) {
                T[] arr = GsonUtils.fromJson2(jsonData, (Class<T[]>) Array.newInstance(clzz, 0).getClass());
                obj = arr == null ? null : new ArrayList<T>(Arrays.asList(arr));
            }
        }
        if (obj == null) {
            return new ArrayList<>();
        }
        // 从非序列化类获取的数据，注销掉
        if (!ParseUtils.isEmptyList(dataList)) {
            if (deleteAfter) {
                dataList.remove(obj);
            }
        }
        // 只存储并获取一次，从序列化后的数据获取的数据也一起注销掉
        PrefUtils.putString(BaseApplication.getAppContext(), "", "SP_INTENT_DATA-List");
        return (List<T>) obj;
    }

    /**
     * Nulls are ignored, and the list is created on the first non-null put.
     */
    public TransDataStore putData(Object object) {
        if (object == null) {
            return this;
        }
        Log.i("TransData", ">>>  putData = " + object.getClass().getSimpleName());
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(object);
        return this;
    }

}
