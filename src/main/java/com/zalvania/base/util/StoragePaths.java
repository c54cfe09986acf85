/*
 * Computes string paths, each ending in a separator, for app data, caches, logs, printing, images
 * and documents. Below Android Q most paths sit directly under the external storage root. From Q
 * on, the cache, data, image-cache and log paths use the app-specific external files directory
 * through getBasePath. The print and share-image paths instead move under Documents and Pictures
 * of the external root. No method here creates directories, apart from whatever
 * getExternalFilesDir does itself.
 */
package com.zalvania.base.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.File;

/**
 * 获取缓存、log、document储存路径
 */

public class StoragePaths {

    /**
     * Every path is worked out again on each call, from the current SDK level and app context, so
     * nothing is kept that would need refreshing.
     */
    public static void refresh() {
    }

    /**
     * 获取数据缓存路径
     */
    public static String getCacheDataPath() {
        // getBasePath is always evaluated first. Below Q its result is replaced, so "YiData" maps
        // to <external root>/YiData/ there.
        String cacheDataPath = getBasePath("YiData");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            cacheDataPath = getExternalPath("YiData");
        }
        LogUtils.logTaggedEvent("ch_path", "getCacheDataPath path >>> " + cacheDataPath);
        return cacheDataPath;
    }

    /**
     * 图片、H5缓存路径
     */
    public static String getCachePath() {
        String cachePath = getBasePath("YiCache");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            cachePath = getExternalPath("YiCache");
        }
        LogUtils.logTaggedEvent("ch_path", "getCachePath path >>> " + cachePath);
        return cachePath;
    }

    /**
     * 返回应用专属储存位置路径地址，无上下文时退回外部储存路径
     */
    private static String getBasePath(String dir) {
        // With no application context available, this falls back to the external root path, which
        // matches the layout used below Q.
        if (AppContextHolder2.getAppContext(null) == null) {
            return getExternalPath(dir);
        }
        // getExternalFilesDir(dir) gives the app's external files directory for dir, and a
        // separator is appended so callers can concatenate file names.
        File cacheFile = AppContextHolder2.getAppContext(null).getExternalFilesDir(dir);
        return cacheFile.getAbsolutePath() + File.separator;
    }

    /**
     * 图片新增缓存路径
     */
    public static String getImageCachePath() {
        // The leading dot makes .YiCacheImage a hidden directory name by the usual Unix-like
        // convention.
        String cachePath = getBasePath(".YiCacheImage");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            cachePath = getExternalPath(".YiCacheImage");
        }
        LogUtils.logTaggedEvent("ch_path", "getImageCachePath path >>> " + cachePath);
        return cachePath;
    }

    /**
     * Log日志路径
     */
    public static String getLogPath() {
        String cachePath =getBasePath("YiLog");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            cachePath = getExternalPath("YiLog");
        }
        LogUtils.logTaggedEvent("ch_path", "getLogPath path >>> " + cachePath);
        return cachePath;
    }

    /**
     * 返回外部储存位置路径地址
     */
    private static String getExternalPath(String dir) {
        //获取外部储存根路径
        String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + dir + File.separator;
        return path;
    }

    /**
     * 打印路径
     */
    public static String getPrintPath() {
        //获取外部储存根路径
        String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_DOCUMENTS + File.separator + "YiPrint" + File.separator;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            path = getExternalPath("YiPrint");
        }
        LogUtils.logTaggedEvent("ch_path", "getPrintPath path >>> " + path);
        return path;
    }

    /**
     * Documents目录下的子路径
     */
    public static String getDocumentsSubPath(String floder) {
        //获取外部储存根路径
        String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_DOCUMENTS;
        // Unlike the other paths, this one ignores the SDK level. An empty or null folder returns
        // the Documents directory itself, and "reports" gives <root>/Documents/reports/.
        if (TextUtils.isEmpty(floder)) {
            path = path + File.separator;
        } else {
            path = path + File.separator + floder + File.separator;
        }
        return path;
    }

    /**
     * 保存的图片路径
     */
    public static String getShareImagePath() {
        //获取外部储存根路径
        String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator + "YiImage" + File.separator;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            path = getExternalPath("YiImage");
        }
        LogUtils.logTaggedEvent("ch_path", "getShareImagePath path >>> " + path);
        return path;
    }
}
