/*
 * Second global data cache whose storage name is the stored user id followed by its own suffix,
 * kept apart from the high-refresh cache; all loading and storing comes from DataCache.
 */
package com.dorbelia.mzcommon.cache;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * description：全局数据缓存 低频刷新
 */
public class LowRefreshDataCache extends DataCache {
    private static volatile LowRefreshDataCache instance;

    private LowRefreshDataCache() {
        cacheName = PrefUtils.getStoredString(AppContextHolder.getContext(null), "userId") + "_yc_global_low_refresh_cache";
    }

    /**
     * Same rule as the high-refresh cache: a name beginning with "_" means no user id was read, so
     * the instance is rebuilt on each call until one appears.
     */
    public static LowRefreshDataCache getInstance() {
        if (instance == null) {
            synchronized (LowRefreshDataCache.class) {
                if (instance == null) {
                    instance = new LowRefreshDataCache();
                }
            }
        }
        // 防止获取不到userID后，无法切换到新的缓存名称
        if (instance != null && instance.cacheName.startsWith("_")) {
            instance = new LowRefreshDataCache();
        }
        return instance;
    }
}
