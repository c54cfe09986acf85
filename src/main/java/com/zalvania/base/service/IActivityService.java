/*
 * Declares navigation calls that each take the Activity or Context they act on, plus a foreground
 * check.
 */
package com.zalvania.base.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 页面导航服务，封装页面跳转、启动等操作
 */
public interface IActivityService extends ServiceInitializer {
    /** 页面跳转 */
    void navigateToPage(Activity activity, String tag, String param);

    /** 启动页面 */
    void startPage(Context context, String pageName);

    /** 打开URL */
    void openUrl(Context context, String url);

    /** 判断是否在前台 */
    boolean isInForeground(Activity activity);

    /**
     * Hands the Intent back to the caller instead of returning void as startPage does.
     */
    Intent buildLaunchIntent(Activity activity);
}
