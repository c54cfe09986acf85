package com.zalvania.base.widget.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.UUID;

/**
 * Description：dp/sp/px 换算与屏幕尺寸
 */
public class DensityUtils {

    private static String fallbackDeviceId;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPixelSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxRounded(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static int dpToPxCeil(Context context, float dp) {
        return (int) Math.ceil(dpToPxFloat(context, dp));
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    /** 屏幕高宽比 */
    public static float getScreenRatio(Context context) {
        DisplayMetrics dm = metrics(context);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide == 0 ? 0 : (float) Math.max(dm.widthPixels, dm.heightPixels) / shortSide;
    }

    /** 高度不超过屏幕高度 */
    public static int clampHeight(Context context, int height) {
        return Math.min(height, getScreenHeight(context));
    }

    /** 本机标识（图形验证码按它取） */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            if (fallbackDeviceId == null) {
                fallbackDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            id = fallbackDeviceId;
        }
        return id;
    }

    public static String getDeviceCode(Context context) {
        return getDeviceId(context);
    }
}
