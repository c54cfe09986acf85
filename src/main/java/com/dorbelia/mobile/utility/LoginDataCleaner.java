/*
 * Resets stored login state in one pass. The customer and vendor client caches become empty, and
 * the login-info and token preferences are saved as null. Print info is removed from the cache and
 * saved as null. The user, credential and saved-login keys and the global cookies are set to empty
 * strings.
 */
package com.dorbelia.mobile.utility;

import com.zalvania.base.util.AppContextHolder2;
import android.content.Context;

import com.dorbelia.mobile.activity.comn.ClientCacheHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

public class LoginDataCleaner {
    public static void clearLoginData(Context context) {
        ClientCacheHelper.saveCacheValue(MZDataCacheType.clientInfo_customer, "");
        ClientCacheHelper.saveCacheValue(MZDataCacheType.clientInfo_vendor, "");
        // Preferences use the context from AppContextHolder2; the context argument is used only
        // for PrintDataManager.
        PrefUtils.saveString(AppContextHolder2.getContext(null), null, "UserloginInfo", false);
        PrefUtils.saveString(AppContextHolder2.getContext(null), null, "SP_USER_TOKEN", false);

        LowRefreshDataCache.getInstance().removeValue(MZDataCacheType.sp_printInfo);

        PrintDataManager.getInstance().savePrintInfo(context, null);

        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "SP_USER_COMPANY_NAME", false);
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "userDetailName", false);
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "userId", false);
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "SP_USER_NAME", false);

        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "SP_USER_PASSWORD", false);
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "SP_USER_AUTH_TYPE", false);
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "SP_USER_AUTH_REFRESH_TOKEN", false);

        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "env_username", false);

        // These two keys pass true as the last argument, where every other key above passes false.
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "saved_username", true);
        PrefUtils.saveString(AppContextHolder2.getContext(null), "", "saved_password", true);

        PrefUtils.putStringGlobal("cookies", "");
    }
}
