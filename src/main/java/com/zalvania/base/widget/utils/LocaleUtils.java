/*
 * Decides and applies the app's UI language, which is limited to simplified Chinese and English.
 * The chosen language is kept as a Locale.toString() value under the user preference
 * "SP_CURRENT_LANG". getDisplayLocale and applyStoredLocale each turn it into a Locale by
 * different rules. setLocale writes the result into the context's Resources configuration and, on
 * API 24 and up, into the process default locale.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalvania.base.service.ServiceUtil;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Get current locale
     */
    public static Locale getCurrentLocale(Context context) {
        if (context == null) {
            return null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales()
                        .get(0);
            } else {
                return context.getResources().getConfiguration().locale;
            }
        }
    }

    /**
     * The app names india, show, demo and reference always get English. Otherwise, a stored value
     * equal to the system locale's string uses the system locale. "zh_CN", or any other non-empty
     * value, becomes a Locale, and an empty value keeps simplified Chinese. Example: "en" gives
     * new Locale("en"), which equals Locale.ENGLISH.
     */
    public static Locale getDisplayLocale(Context context) {
        Locale result = Locale.SIMPLIFIED_CHINESE;
        String macroId = ServiceUtil.getAppName();
        if ("india".equals(macroId) || "show".equals(macroId) || "demo".equals(macroId) || "reference".equals(macroId)){
            result = Locale.ENGLISH;
        } else {
            String lang = PrefUtils.getUserString(context, "SP_CURRENT_LANG");
            Locale systemLocale = LocaleUtils.getCurrentLocale(context.getApplicationContext());

            if (systemLocale.toString().equals(lang)) {
                LogUtils.logTaggedEvent("ch_language", "--- initLocale displayLocale == " + systemLocale.getCountry());
                result = systemLocale;
            } else if (!TextUtils.isEmpty(lang)) {
                if ("zh_CN".equals(lang)) {
                    result = Locale.SIMPLIFIED_CHINESE;
                } else {
                    result = new Locale(lang);
                }
            }
        }
        return result;
    }

    /**
     * 根据 sp中的 key [SP_CURRENT_LANG]判断 语言是否要切换
     */
    public static boolean isNonChineseLocale(Context activity, String macroId) {
        // With the app name "india", the preference is neither read nor seeded.
        if ("india".equals(macroId)) {
            return true;
        }
        String currLang = PrefUtils.getUserString(activity, "SP_CURRENT_LANG");
        // First use seeds the preference from the current locale. A device on zh_TW stores
        // "zh_TW", and the method returns true, because only exactly "zh_CN" counts as Chinese.
        if (TextUtils.isEmpty(currLang)) {
            Locale currLocale = getCurrentLocale(activity);
            currLang = currLocale == null ? "zh_CN" : currLocale.toString();
            PrefUtils.putUserString(activity, "SP_CURRENT_LANG", currLang);
        }
        return !"zh_CN".equals(currLang);
    }

    /**
     * 设置 语言
     */
    public static void applyStoredLocale(Activity activity) {
        String currLang = PrefUtils.getUserString(activity, "SP_CURRENT_LANG");
        Locale currLocale;
        if (!TextUtils.isEmpty(currLang)) {
            // Any stored value containing "zh", such as "zh_TW", means simplified Chinese; every
            // other non-empty value means English.
            if (currLang.contains("zh")) {
                currLocale = Locale.SIMPLIFIED_CHINESE;
            } else {
                currLocale = Locale.ENGLISH;
            }
        } else {
            currLocale = Locale.SIMPLIFIED_CHINESE;
        }

        LocaleUtils.setLocale(activity, currLocale);
    }

    /**
     * 设置 语言
     */
    public static void applyDisplayLocale(Context context) {
        LocaleUtils.setLocale(context, LocaleUtils.getDisplayLocale(context));
    }

    public static boolean setLocale(Context context, Locale newLocale) {
        if (context == null) {
            return false;
        } else {
            //保存旧的
            Locale oldLocale = getCurrentLocale(context);
            //如果新的和旧的一样,直接返回
            if (oldLocale.equals(newLocale)){
                return false;
            }

            // 只支持简体中文和英文，其他语言按简体中文处理
            Locale applyLocale = newLocale;
            // The equality check above ran on the requested locale. So asking for an unsupported
            // locale while simplified Chinese is current still runs the update and returns true.
            if (!Locale.SIMPLIFIED_CHINESE.equals(newLocale) && !Locale.ENGLISH.equals(newLocale)) {
                applyLocale = Locale.SIMPLIFIED_CHINESE;
            }

            Configuration conf = context.getResources().getConfiguration();
            //Api>=24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(applyLocale);
                LocaleList.setDefault(localeList);
                conf.setLocales(localeList);
                context.getApplicationContext().createConfigurationContext(conf);
                Locale.setDefault(applyLocale);
                //17 <= Api < 24
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(applyLocale);
                //Api<17
            } else {
                conf.locale = applyLocale;
            }

            LogUtils.logTaggedEvent("ch_language", "--- set current locale == " + newLocale.getCountry());

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // This updateConfiguration call applies the chosen locale to this context's Resources
            // on every API level.
            context.getResources().updateConfiguration(conf, metrics);

            return true;
        }
    }
}
