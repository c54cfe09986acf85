/*
 * A shared, string-keyed store for handing objects from one screen to another. putData keeps the
 * object in an in-memory map at once and starts a SaveDataTask that serializes it to JSON under
 * "SP_INTENT_DATA" plus the key. The preference write happens only if the entry is still the same
 * object. getData and getDataList read from the map, or from preferences when the map is null or
 * empty. Each read consumes the value by removing the map entry and blanking the preference.
 */
package com.zalvania.base.transfer;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyedTransferStore {
    private Map<String, Object> data;
    private static KeyedTransferStore instance;

    private KeyedTransferStore() {
    }

    /**
     * 获取实例，clear为true时清空旧数据（如果有的话）
     */
    public final static KeyedTransferStore getInstance(boolean clear) {
        // clear matters only for an existing instance; a new instance starts with a null map.
        if (instance == null) {
            synchronized (KeyedTransferStore.class) {
                if (instance == null) {
                    instance = new KeyedTransferStore();
                }
            }
        } else if (clear) {
            if (instance.data != null) {
                instance.data.clear();
            }
        }
        return instance;
    }

    public <T> T getData(Class<T> clazz, String key) {
        Object originData = null;
        // Preferences are read only when the map is null or empty, so a key missing from a
        // non-empty map returns null without looking there.
        if (data != null && data.size() > 0) {
            if (data.get(key) != null) {
                originData = data.get(key);
                Log.i("TransDataWithKey", ">>>  originData = obj");
            }
        } else {
            String string = PrefUtils.getStoredString(AppContextHolder2.getContext(null), "SP_INTENT_DATA" + key);
            Log.i("TransDataWithKey", ">>>  originData = " + clazz.getSimpleName());
            if (!TextUtils.isEmpty(string)) {
                originData = GsonUtils.fromJson2(string, clazz);
            }
        }
        if (originData == null) {
            return null;
        }

        if (data != null && data.size() > 0) {
            data.remove(key);
        }
        // The preference is blanked even on an in-memory hit, so a second read of the same key
        // gets null here and an empty list in getDataList.
        PrefUtils.putString(AppContextHolder2.getContext(null),"","SP_INTENT_DATA" + key);

        return (T) originData;
    }

    public <T> List<T> getDataList(Class<T> listClazz, String key) {
        Object originData = null;
        if (data != null && data.size() > 0) {
            if (data.get(key) != null) {
                originData = data.get(key);
                Log.i("TransDataWithKey", ">>>  originData = obj");
            }
        } else {
            String string = PrefUtils.getStoredString(AppContextHolder2.getContext(null), "SP_INTENT_DATA" + key);
            if (!TextUtils.isEmpty(string)) {
                // Gson reads the JSON array into an array type built from the element class, for
                // example Long.class gives Long[].class. The result is then copied into a mutable
                // ArrayList.
                T[] arr = GsonUtils.fromJson2(string, (Class<T[]>) Array.newInstance(listClazz, 0).getClass());
                originData = arr == null ? null : new ArrayList<T>(Arrays.asList(arr));
            }
        }
        if (originData == null) {
            // A miss yields a new empty list, never null.
            return new ArrayList<>();
        }
        if (data != null && data.size() > 0) {
            data.remove(key);
        }
        PrefUtils.putString(AppContextHolder2.getContext(null), "","SP_INTENT_DATA" + key);

        return (List<T>) originData;
    }

    /** The name some screens use for putData. */
    public KeyedTransferStore put(Object originData, String key) {
        return putData(originData, key);
    }

    public KeyedTransferStore putData(Object originData, String key) {
        if (originData == null) {
            return this;
        }

        // Serialization happens off the calling thread and the preference write follows it,
        // unless the value was already consumed; the in-memory copy
        // below is available at once.
        new SaveDataTask().execute(originData,key);

        Log.i("TransDataWithKey", ">>>  putData = " + originData.getClass().getSimpleName());
        if (data == null) {
            data = new HashMap<String, Object>();
        }
        // Putting the same key again replaces the entry, so an older pending task sees a different
        // object and skips its write.
        data.put(key, originData);
        return this;
    }

    class SaveDataTask extends AsyncTask<Object, Object, Object> {
        private Object value;
        private String taskKey;

        @Override
        protected Object doInBackground(Object... values) {
            try {

                String dataJson = GsonUtils.toJson2(values[0]);
                String key = (String) values[1];
                Log.i("TransDataWithKey", ">>>  doInBackground  " +  key);

                value = values[0];
                taskKey = key;
                return dataJson;

            } catch (Exception e) {

            }

            // A serialization failure returns null, and onPostExecute then writes nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Object dataJson) {
            // The identity check skips the write when the key was taken or replaced before
            // serialization finished. For example, putData(a, k) followed at once by getData(..,
            // k) removes k, so a's JSON is never stored.
            if (dataJson != null && data != null && data.get(taskKey) == value) {
                PrefUtils.putString(AppContextHolder2.getContext(null), (String) dataJson,"SP_INTENT_DATA" + taskKey);
            }
        }
    }
}
