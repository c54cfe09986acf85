/*
 * Static helpers for app-wide concerns: a press-twice-to-exit flow that logs out and ends the
 * process, version lookup, channel-dependent app id strings, launcher and orientation checks, and
 * access to the dependency component held by the Application. exitApp keeps its timing in the
 * shared, mutable BusState.instance.exitTime field. Both channel methods write "which_channel" to
 * global preferences before returning an id.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.bus.BusState;
import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.frame.base.DataSourceHolder;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;

public final class AppUtils {

    /**
     * A press more than 2000 ms after the stored time only shows the exit_again toast and stores
     * the new time. A press within 2000 ms logs out and ends the process. Example: presses at
     * 10000 and 11500 ms differ by 1500, so the second one exits.
     */
    public static void exitApp(Activity context) {
        long CurrentTime = System.currentTimeMillis();
        if (CurrentTime - BusState.instance.exitTime > 2000) {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.exit_again));
            BusState.instance.exitTime = System.currentTimeMillis();
        } else {
            // Reset so that any later press counts as a first one.
            BusState.instance.exitTime = 0;
            PrefUtils.putString(context, null, "userDetailName");
            ServiceLocator.getInstance().getService(IMZService.class).logoutToLogin(context);
            context.finish();
            System.exit(0);//彻底退出程序
        }
    }

    /**
     * 获取Build号
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            int code = info.versionCode;
            return code;
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到包信息时返回0
        }
        return 0;
    }

    public static String getWxAppId() {
        PrefUtils.putStringGlobal("which_channel", "mz");
        return TextUtils.isEmpty("YOUR_WECHAT_APP_ID") ? "YOUR_WECHAT_FALLBACK_APP_ID" : "YOUR_WECHAT_APP_ID";
    }

    public static String getAppIdForType(String type) {
        // The matches are exact and case-sensitive; any other value, null included, gets the base
        // id.
        if ("wms".equals(type)) {
            return "YOUR_WMS_APP_ID";
        } else if ("logistics".equals(type)) {
            return "YOUR_LOGISTICS_APP_ID";
        } else {
            return "YOUR_BASE_APP_ID";
        }
    }

    /**
     * Returns the same id as getWxAppId, but records "wms" as the channel instead of "mz".
     */
    public static String useWmsChannel() {
        PrefUtils.putStringGlobal("which_channel", "wms");
        return "YOUR_WECHAT_APP_ID";
    }


    /**
     * 通过判断启动的activity的ComponentName属性来确定是否是启动页
     */
    public static boolean isLauncherActivity(Activity activity) {
        boolean result = false;
        // A null activity, or a package without a launch intent, gives false.
        if (activity == null) {
            return result;
        }
        PackageManager pm = activity.getApplication().getPackageManager();
        //获取手机默认的Launcher
        Intent i = pm.getLaunchIntentForPackage(activity.getPackageName());

        //当此activity的ComponentName等于手机默认的lancherComponentName的时候，返回true
        if (i != null && i.getComponent() != null) {
            result = activity.getComponentName().toString().equals(i.getComponent().toString());
        }
        return result;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Fails the Preconditions check unless the application context implements DataSourceHolder;
     * otherwise returns its getDataSource() result.
     */
    public static AppComponent getAppComponent(Context context) {
        Preconditions.checkState(context.getApplicationContext() instanceof DataSourceHolder,
                "Application does not implements App");
        return ((DataSourceHolder) context.getApplicationContext())
                .getDataSource();
    }
}
