/*
 * Maps cached-preference key names to one of three cache group names and reads the stored base
 * URL. getCacheGroup compares the key against fixed sets of the constants below and returns
 * "global_cache", "global_user_cache" or "global_large_cache", or an empty string for any other
 * key. getBaseUrl reads the SP_BASE_URL value through PrefUtils, using the context held by
 * AppContextHolder2.
 */
package com.zalvania.base;

import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.PrefUtils;

public class CacheKeys {

    public static final String SP_USER_INFO = "SP_USER_INFO";

    public static final String SP_OWNER_INFO = "SP_OWNER_INFO";

    public static final String SP_OWNER_ALL_PRINT_INFO = "SP_OWNER_ALL_PRINT_INFO";

    public static final String SP_CLIENT_CUSTOMER = "SP_CLIENT_CUSTOMER";

    public static final String SP_CLIENT_VENDOR = "SP_CLIENT_VENDOR";

    public static final String SP_CREATEBY_NAME = "SP_CREATEBY_NAME";

    /**
     * getCacheGroup lists no group for this key, so it maps to the empty string; getBaseUrl is its
     * only reader here.
     */
    public static final String SP_BASE_URL = "SP_BASE_URL";

    public static final String SP_DICT = "SP_DICT";

    public static final String SP_AREA_ADDRESS = "SP_AREA_ADDRESS";

    public static final String SP_NATION_CODE = "SP_NATION_CODE";

    public static final String SP_CACHE_CLIENT = "SP_CACHE_CLIENT";

    public static final String PayWayVoList = "PayWayVoList";

    public static final String prodTypeList = "prodTypeList";

    public static final String processStepList = "processStepList";

    public static final String incomeTypeList = "incomeTypeList";

    public static final String expensePaymentTypeList = "expensePaymentTypeList";

    /**
     * Grouped with the dictionary, area and nation-code keys under "global_large_cache".
     */
    public static final String report_sort = "report_sort";

    public static final String SP_USER_ADDERSS_LIST = "SP_USER_ADDERSS_LIST";


    //根据key返回所属的缓存分组
    public static String getCacheGroup(String key) {
        // Keys are matched with equals on the constant, so a null key matches nothing and falls
        // through to "". For example, "SP_DICT" gives "global_large_cache", "SP_OWNER_INFO" gives
        // "global_user_cache", and "SP_BASE_URL" gives "".
        if (SP_CLIENT_CUSTOMER.equals(key)
                || SP_CLIENT_VENDOR.equals(key)
                || SP_CREATEBY_NAME.equals(key)
                || PayWayVoList.equals(key)
                || SP_CACHE_CLIENT.equals(key)
                || prodTypeList.equals(key)
                || processStepList.equals(key)
                || incomeTypeList.equals(key)
                || expensePaymentTypeList.equals(key)
        )
            return "global_cache";

        else if (SP_USER_INFO.equals(key)
                || SP_OWNER_INFO.equals(key)
                || SP_OWNER_ALL_PRINT_INFO.equals(key)
                || SP_USER_ADDERSS_LIST.equals(key)
        )
            return "global_user_cache";

        else if (report_sort.equals(key)
                || SP_NATION_CODE.equals(key)
                || SP_DICT.equals(key)
                || SP_AREA_ADDRESS.equals(key))
            return "global_large_cache";

        else
            return "";
    }

    /**
     * Reads the value through PrefUtils.getUserString with the application-level context from
     * AppContextHolder2, so no Activity is needed to call it.
     */
    public static String getBaseUrl() {
        return PrefUtils.getUserString(AppContextHolder2.getInstance().getContext(), SP_BASE_URL);
    }

}
