/*
 * Holds one process-wide ObjectBox BoxStore, which init opens only when DeviceInfoUtils.isPad() is
 * true. If the default build fails, init deletes data.mdb and lock.mdb under
 * <files>/objectbox/data.mdb/ and opens again with that directory given explicitly. A failure
 * there is logged and the store stays unset. getBoxStore logs a Throwable when the store is null
 * but still returns null, so callers must handle null.
 */
package com.zalvania.base.store;

import android.content.Context;

import com.zalvania.base.bean.CacheEntityModel;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;

import io.objectbox.BoxStore;

import java.io.File;

public class ObjectBoxManager {

    private static BoxStore boxStore;

    public static BoxStore getBoxStore() {
        if (boxStore == null) {
            LogUtils.logDatabaseException(new Throwable());
        }
        return boxStore;
    }

    public static void init(Context context) {
        // On other devices boxStore stays null, and each getBoxStore call logs that.
        if (!DeviceInfoUtils.isPad()) {
            return;
        }
        // ObjectBox's base directory on Android: <files>/objectbox/
        String filePath = new File(context.getFilesDir(), "objectbox").getPath() + File.separator;
        try {
            boxStore = CacheEntityModel.buildModel().androidContext(context.getApplicationContext()).build();
        } catch (Exception | LinkageError e) {
            try {
                // delete the store files and open again with an explicit data.mdb directory
                FileNameUtil.deleteFile(filePath + "data.mdb/data.mdb");
                FileNameUtil.deleteFile(filePath + "data.mdb/lock.mdb");
                // Both errors are logged after the retry, whether or not the retry succeeded.
                openFallbackStore(context, filePath);
            } catch (Exception | LinkageError e2) {
                LogUtils.logInfo("*****" + e2.toString());
                LogUtils.logDatabaseError(e2.toString());
            }
            LogUtils.logInfo("*****" + e.toString());
            LogUtils.logDatabaseError(e.toString());
        }
    }

    private static void openFallbackStore(Context context, String filePath) {
        boxStore = CacheEntityModel.buildModel().directory(new File(filePath, "data.mdb")).androidContext(context.getApplicationContext()).build();
    }
}
