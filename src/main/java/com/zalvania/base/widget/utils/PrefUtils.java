/*
 * Reads and writes small values in several SharedPreferences files and in private cache files,
 * with the store chosen by the key or by the method. Booleans go to "base_sp" and the login flag
 * to "save.himi". Stored strings go to the default preferences or to the file that
 * CacheKeys.getCacheGroup names for the key, while device and warehouse strings go to a file named
 * after the package plus "_device". A value should be read back through the method family that
 * wrote it, since the families resolve their files differently. Several methods fall back to
 * AppContextHolder's current activity, or to AppContextHolder2's context, when no usable Context
 * is given.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zalvania.base.CacheKeys;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;

import java.io.DataInputStream;
import java.io.FileOutputStream;

public class PrefUtils {

    /**
     * File name shared by putBoolean and getBooleanOrDefault.
     */
    private static String prefsName = "base_sp";

    /**
     * 默认返回false
     */
    public static boolean getBoolean2(Context context, String keyName) {
        return getBooleanOrDefault(context, keyName, false);
    }

    public static boolean getBooleanOrDefault(Context context, String keyName, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getBoolean(keyName, defaultValue);
    }

    /**
     * Reads the whole private file "<module>_<name>_cache.data", the name writeCacheFile uses, as
     * UTF-8; "crm" and "list" give "crm_list_cache.data". A missing file, a null current activity
     * or a read error is only logged and gives "".
     */
    public static String readCacheFile(String module, String name) {
        String content = "";
        try {
            Context context = AppContextHolder.getInstance().getCurrentActivity();
            try (DataInputStream ins = new DataInputStream(context.openFileInput(module + "_" + name + "_cache" +
                    ".data"))) {
                byte[] buffer = new byte[ins.available()];
                ins.readFully(buffer);
                content = new String(buffer, "utf-8");
                ins.close();
            }
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        return content;
    }

    /**
     * get string.
     */
    public static String getStoredString(Context context, String type) {
        if (null == context) {
            return "";
        }
        try {
            String keyValue = "";
            // An empty group means the default preferences, otherwise the named file; this is the
            // same choice saveString makes, so values it wrote are found here.
            String cacheGroup = CacheKeys.getCacheGroup(type);

            SharedPreferences sp;
            if (TextUtils.isEmpty(cacheGroup)) {
                sp = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                sp = context.getSharedPreferences(cacheGroup, Context.MODE_PRIVATE);
            }

            keyValue = sp.getString(type, "");
            if (null == keyValue || keyValue.equals("")) {
                return "";
            }
            return keyValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only setLoggedIn sets this flag, and no method in this class clears it.
     */
    public static boolean isLoggedIn(Context context) {
        SharedPreferences settings = context.getSharedPreferences("save.himi", Context.MODE_PRIVATE);
        return settings.getBoolean("isLogin", false);
    }

    /**
     * Reads type from the default preferences, the store putUserString writes. It returns "" for a
     * null context, a missing or empty value, or a read failure.
     */
    public static String getUserString(Context context, String type) {
        if (null == context) {
            return "";
        }
        String sp_local_user_id = "SP_LOCAL_USER_ID";
        SharedPreferences device_info = context.getApplicationContext().getSharedPreferences(context
                .getPackageName() + "_device", Context
                .MODE_PRIVATE);
        String userId = device_info.getString(sp_local_user_id, "default");
        SharedPreferences info = context.getApplicationContext().getSharedPreferences(context
                .getPackageName() + "_" + userId, Context
                .MODE_PRIVATE);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String result;
        try {
            result = sp.getString(type, "");
            if (TextUtils.isEmpty(result)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return result;
    }

    /**
     * Tries AppContextHolder2's context first, then the application context of the current
     * activity if that activity is neither finishing nor destroyed. If both fail, getUserString
     * receives null and returns "".
     */
    public static String getStoredStringGlobal(String type) {
        try {
            Context context = AppContextHolder2.getInstance().getContext();
            if (context == null) {
                Activity currentTopActivity = AppContextHolder.getInstance().getCurrentActivity();
                if (currentTopActivity != null && !currentTopActivity.isDestroyed() &&
                        !currentTopActivity.isFinishing()) {
                    context = currentTopActivity.getApplicationContext();
                }
            }
            return getUserString(context, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceString(Context context, String type) {
        if (null == context) {
            return "";
        }
        String finalKey = type;
        if ("SP_WMS_WAREHOUSE_ID".equals(type) || "SP_WMS_WAREHOUSE_NAME".equals(type) || "SP_WMS_WAREHOUSE_REMARK".equals(type)) {
            // The recursion goes only one level deep because this key is not one of the three
            // prefixed ones.
            String userId = getDeviceString(context, "SP_WMS_LOCAL_USER_ID");
            finalKey = userId + "@" + type;
        }
        SharedPreferences device_info = context.getApplicationContext().getSharedPreferences(context
                .getPackageName() + "_device", Context
                .MODE_PRIVATE);
        String result = readString(device_info, finalKey);
        return result;
    }

    private static String readString(SharedPreferences device_info, String finalKey) {
        String result ;
        try {
            result = device_info.getString(finalKey, "");
            if (TextUtils.isEmpty(result)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return result;
    }

    /**
     * commit writes synchronously and returns whether the write reached storage.
     */
    public static boolean putBoolean(Context context, String keyName, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(keyName, value);
        return editor.commit();
    }

    /**
     * Removes only from the default preferences, so a key that saveString put in a cache-group
     * file stays there. A null context falls back to the current activity, and the result is false
     * if there is none.
     */
    public static boolean removePref(Context context, String type) {
        if (context == null) {
            context = AppContextHolder.getInstance().getCurrentActivity();
            if (context == null) {
                return false;
            }
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.edit().remove(type).commit();
    }

    /**
     * MODE_PRIVATE replaces any earlier contents of the file; errors, including a null activity or
     * null content, are only logged.
     */
    public static void writeCacheFile(String module, String name, String content) {

        try {
            Context context = AppContextHolder.getInstance().getCurrentActivity();
            try (FileOutputStream fos = context.openFileOutput(module + "_" + name + "_cache" + ".data",
                    Context.MODE_PRIVATE)) {
                fos.write(content.getBytes("utf-8"));
                fos.close();
            }
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }

    }

    /**
     * putString takes the value before the key, the reverse of putUserString and
     * putWarehouseString.
     */
    public static boolean putByObjectKey(Context context, Object pojo, String mKey) {
        String json = GsonUtils.toJson2(pojo);
        return putString(context, json, mKey);
    }

    public static boolean putString(Context context, String value, String type) {
        return saveString(context, value, type, true);
    }

    /**
     * save picks commit, which blocks and returns the real outcome, or apply, which writes in the
     * background and returns true at once.
     */
    public static boolean saveString(Context context, String value, String type, boolean save) {
        boolean result = false;
        try {
            // The getPackageName call probes the context: a null context throws here and is
            // replaced by the current activity.
            context.getPackageName();
        } catch (Exception e) {
            context = AppContextHolder.getInstance().getCurrentActivity();
            if (context == null) {
                return result;
            }
        }
        SharedPreferences sp;
        String cacheGroup = CacheKeys.getCacheGroup(type);
        if (TextUtils.isEmpty(cacheGroup)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            sp = context.getSharedPreferences(cacheGroup , Context.MODE_PRIVATE);
        }
        // A null or empty value removes the key instead of storing "", so readers see it as absent
        // and get "".
        if (value == null || "".equals(value)) {
            SharedPreferences.Editor editor = sp.edit();
            editor = editor.remove(type);
            if (save) {
                return editor.commit();
            } else {
                editor.apply();
                return true;
            }

        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, value);
        if (save) {
            return editor.commit();
        } else {
            editor.apply();
            return true;
        }
    }

    public static void setLoggedIn(Context context) {
        SharedPreferences settings = context.getSharedPreferences("save.himi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isLogin", true);
        editor.commit();
    }

    private static boolean putStringInto(SharedPreferences sp, String type, String value) {
        if (value == null || "".equals(value)) {
            return sp.edit().remove(type).commit();
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, value);
        return editor.commit();
    }

    /**
     * Writes to the default preferences, the store getUserString reads; empty values remove the
     * key, and a null context gives false.
     */
    public static boolean putUserString(Context context, String type, String value) {
        if (null == context) {
            return false;
        }
        String sp_local_user_id = "SP_LOCAL_USER_ID";
        SharedPreferences device_info = context.getApplicationContext().getSharedPreferences(context
                .getPackageName() + "_device", Context
                .MODE_PRIVATE);
        String userId = device_info.getString(sp_local_user_id, "default");
        SharedPreferences info = context.getApplicationContext().getSharedPreferences(context
                .getPackageName() + "_" + userId, Context
                .MODE_PRIVATE);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (value == null || "".equals(value)) {
            return sp.edit().remove(type).commit();
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, value);
        return editor.commit();
    }

    /**
     * Resolves a Context the same way as getStoredStringGlobal; with none, putUserString returns
     * false.
     */
    public static boolean putStringGlobal(String type, String value) {
        try {
            Context context = AppContextHolder2.getInstance().getContext();
            if (context == null) {
                Activity currentTopActivity = AppContextHolder.getInstance().getCurrentActivity();
                if (currentTopActivity != null && !currentTopActivity.isDestroyed() &&
                        !currentTopActivity.isFinishing()) {
                    context = currentTopActivity.getApplicationContext();
                }
            }
            return putUserString(context, type, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same user-id prefix as getDeviceString, so a warehouse value written here is found
     * there only while the stored user id stays the same.
     */
    public static boolean putWarehouseString(Context context, String type, String value) {
        String finalKey = type;
        if (null == context) {
            return false;
        }
        if ("SP_WMS_WAREHOUSE_ID".equals(type) || "SP_WMS_WAREHOUSE_NAME".equals(type) || "SP_WMS_WAREHOUSE_REMARK".equals(type)) {
            String userId = getDeviceString(context, "SP_WMS_LOCAL_USER_ID" );
            finalKey = userId + "@" + type;
        }
        SharedPreferences device_info = context.getApplicationContext().getSharedPreferences(context
                .getPackageName() + "_device", Context
                .MODE_PRIVATE);
        return putStringInto(device_info, finalKey, value);
    }
}
