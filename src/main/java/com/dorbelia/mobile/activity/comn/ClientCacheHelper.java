/*
 * Keeps per-user cache version strings in preferences under the key "<userId>@<type name>"; for
 * example, user "u1" and clientInfo_customer give "u1@clientInfo_customer". isCacheValid reads the
 * stored string through getCacheKey and compares it with the version carried by a
 * ClientCacheInfoVO, and saveCacheValue writes it.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.client_supplier.cache.ClientInfoCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.common.bean.ClientCacheInfoVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.PrefUtils;

public class ClientCacheHelper {
    /**
     * Despite its name, this returns the stored value rather than the key. For the two client-info
     * types, it first empties the stored value when no local client infos of that kind are
     * counted, so an empty local store can never pass isCacheValid.
     */
    public static String getCacheKey(MZDataCacheType type) {
        String clientType = MZDataCacheType.clientInfo_customer == type ? "customer" : "vendor";
        if (type == MZDataCacheType.clientInfo_customer || type == MZDataCacheType.clientInfo_vendor) {
            int countInt = ClientInfoCache.countClientInfos(clientType);
            if (countInt == 0) {
                saveCacheValue(type, "");
            }
        }
        Context context = AppContextHolder.getContext(null);
        String username = PrefUtils.getStoredString(context, "userId");
        String keyStr = username + "@" + type.name();
        return PrefUtils.getStoredString(context, keyStr);
    }

    /**
     * @param isCustomer true表示客户，false 表示供应商
     */
    public static boolean isCacheValid(ClientCacheInfoVO cacheVO, boolean isCustomer) {
        if (cacheVO == null) {
            return false;
        } else {
            String clientType = isCustomer ? ClientCacheHelper.getCacheKey(MZDataCacheType.clientInfo_customer) :
                    ClientCacheHelper.getCacheKey(MZDataCacheType.clientInfo_vendor);
            // The cache is valid only when the stored string is non-empty and equals the string
            // form of the VO's version; a null VO is always invalid.
            if (TextUtils.isEmpty(clientType) || !clientType.equals(cacheVO.getClientCacheVersion().toString())) {
                return false;
            }
            return true;
        }
    }

    public static void saveCacheValue(MZDataCacheType type, String values) {
        Context context = AppContextHolder.getContext(null);
        String username = PrefUtils.getStoredString(context, "userId");
        String keyStr = username + "@" + type.name();
        PrefUtils.putString(context, values, keyStr);
    }
}
