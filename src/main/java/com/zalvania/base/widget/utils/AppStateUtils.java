/*
 * Checks the screen first when asked, then finds this package's process in the running-process
 * list and reports whether its importance is exactly foreground.
 */
package com.zalvania.base.widget.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

import java.util.List;

/**
 * Description：应用是否在前台
 */
public class AppStateUtils {

    /**
     * 本应用的进程在前台时为 true；requireScreenOn 为 true 时，屏幕关着也算不在前台。
     */
    public static boolean isAppForeground(boolean requireScreenOn, Context context) {
        if (requireScreenOn) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A missing PowerManager skips the screen check rather than failing it.
            if (pm != null && !pm.isInteractive()) {
                return false;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process named exactly as the package is checked, and the first match decides;
            // IMPORTANCE_VISIBLE, for example, gives false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
