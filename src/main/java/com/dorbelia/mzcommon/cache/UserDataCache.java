/*
 * Provides one DataCache per process, whose preferences file name is built from the stored user
 * id.
 */
package com.dorbelia.mzcommon.cache;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.PrefUtils;

public class UserDataCache extends DataCache {

    private volatile static UserDataCache instance;

    private UserDataCache() {
        super();
        String userId = PrefUtils.getStoredString(AppContextHolder.getContext(null), "userId");
        cacheName = userId + "_yc_global_user_cache";
    }

    public static UserDataCache getInstance() {
        if (instance == null) {
            synchronized (UserDataCache.class) {
                if (instance == null) {
                    instance = new UserDataCache();
                }
            }
        }
        // When the user id was empty the name starts with "_", so each call builds a new instance
        // outside the lock until an id is stored.
        if (instance != null && instance.cacheName.startsWith("_")) {
            // userId取值异常
            instance = new UserDataCache();
        }
        return instance;
    }

}
