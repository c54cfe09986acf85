/*
 * Supplies strings that depend on the app name from ServiceUtil.getAppName() and on
 * LocaleUtils.isNonChineseLocale: a currency symbol, a list separator, a search hint and a brand
 * name. The currency symbol comes from looking up the owner's currency code in the CURRENCIES
 * table. getStringInLocale reads a string resource in an arbitrary locale by loading the app's
 * Resources and overriding their configuration locale.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.CurrencyEntity;
import com.zalvania.base.service.ServiceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CurrencyUtils {
    /**
     * Entries hold a display name, code and symbol and are searched in order by code. Several
     * codes share the same symbol ("$", "¥"), so a symbol alone does not identify the currency.
     */
    public static final List<CurrencyEntity> CURRENCIES = new ArrayList<CurrencyEntity>() {
        {
            add(CurrencyEntity.build("US", "USD", "$"));
            add(CurrencyEntity.build("Euro", "EUR", "€"));
            add(CurrencyEntity.build("Brazil Real", "BRL", "R$"));
            add(CurrencyEntity.build("Mexican Peso", "MXN", "$"));
            add(CurrencyEntity.build("Japanese Yen", "JPY", "¥"));
            add(CurrencyEntity.build("Idonesian Rupiah", "IDR", "Rp"));
            add(CurrencyEntity.build("Hong Kong Dollar", "HKD", "HK$"));
            add(CurrencyEntity.build("Indian Rupee", "INR", "₹"));
            add(CurrencyEntity.build("Singapore Dollar", "SGD", "$"));
            add(CurrencyEntity.build("Chinese Yuan Renminbi", "CNY", "¥"));
        }
    };

    /**
     * In a non-Chinese locale the owner's currency code selects the symbol: "BRL" gives "R$",
     * while an unknown or null code matches nothing and gives "US$". The "india" app always gets
     * "US$", and any other locale gets the yen sign.
     */
    public static String getCurrencySymbol(Context context) {
        String appName = ServiceUtil.getAppName();
        if (LocaleUtils.isNonChineseLocale(context, appName)) {
            if ("india".equals(appName)) {
                return "US$";
            }
            String currencyType = OwnerVO.getOwnerVO().getOwnerOtherVO().getCurrencyType();
            CurrencyEntity currencyEntity = null;
            Iterator<CurrencyEntity> it = CURRENCIES.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CurrencyEntity next = it.next();
                if (next.getCode().equals(currencyType)) {
                    currencyEntity = next;
                    break;
                }
            }
            return currencyEntity != null ? currencyEntity.getSymbol() : "US$";
        }
        return getYenSymbol();
    }

    /**
     * Applies the locale to the configuration of the Resources loaded for packageName and pushes
     * it back with updateConfiguration. Returns null when the package name is not found, because
     * resources is still unset at that point.
     */
    private static Resources getResourcesWithLocale(PackageManager packageManager, String packageName, Locale locale) {
        Resources resources = null;
        try {
            resources = packageManager.getResourcesForApplication(packageName);
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, null);
            return resources;
        } catch (PackageManager.NameNotFoundException e) {
            return resources;
        }
    }

    /**
     * Non-Chinese locales get an ASCII comma; otherwise the Chinese enumeration comma is returned.
     */
    public static String getListSeparator(Context context) {
        if (LocaleUtils.isNonChineseLocale(context, ServiceUtil.getAppName())) {
            return ",";
        }
        return "、";
    }

    /**
     * Returns an English phrase with a leading space in non-Chinese locales, otherwise a Chinese
     * word.
     */
    public static String getSearchHint(Context context) {
        if (LocaleUtils.isNonChineseLocale(context, ServiceUtil.getAppName())) {
            return " to perform a search.";
        }
        return "查找";
    }

    /**
     * Returns null both when the resources cannot be loaded and when the id lookup throws, so
     * callers must handle null.
     */
    public static String getStringInLocale(Context context, int resId, String language, String country) {
        Resources resourcesWithLocale = getResourcesWithLocale(context.getApplicationContext().getPackageManager(), context.getPackageName(), new Locale(language, country));
        if (resourcesWithLocale == null) {
            return null;
        }
        try {
            return resourcesWithLocale.getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The same lookup fixed to the en-US locale.
     */
    public static String getEnglishString(Context context, int resId) {
        return getStringInLocale(context, resId, "en", "US");
    }

    /**
     * Three app names map to one brand string; every other name, including null, gets the other.
     */
    public static String getAppBrand() {
        String appName = ServiceUtil.getAppName();
        if ("india".equals(appName) || "demo".equals(appName) || "reference".equals(appName)) {
            return "bizgo";
        }
        return "cszh";
    }

    public static String getYenSymbol() {
        return "¥";
    }
}
