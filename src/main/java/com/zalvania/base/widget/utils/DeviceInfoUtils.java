/*
 * Static helpers that read device, process, package and display facts from the Android framework,
 * plus a few that reach framework internals by reflection. unlockActivityOrientation and
 * setActivityInfo work as a pair: the first swaps the Activity's private mActivityInfo for a copy
 * with no fixed orientation and returns the original, and the second writes a saved value back.
 * getBilingualString passes getEnglishResources into buildBilingualString to join the
 * current-locale text with its English form. Several lookups catch their exceptions and fall back
 * to 0, false or null instead of throwing.
 */
package com.zalvania.base.widget.utils;

import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.StringRes;


import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class DeviceInfoUtils
{
    
    /**
     * Check if Wechat is installed or not
     * <p>
     * 判断App是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean isInstalled = false;
        // Flag 0 asks for no extra package data; the list is scanned linearly for one exact
        // package name, and a null list yields false.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if(installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String packageName = installedPackages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }
  
    /**
     * 还原Activity的ActivityInfo
     */
    public static void setActivityInfo(ActivityInfo originInfo, Activity activity){
        try {
            if(originInfo == null){
                // A null originInfo is only logged; the field is still written below.
                LogUtils.logTaggedEvent(activity.getClass().getSimpleName(),"originInfo can not be null!");
            }
            Class<Activity> activityClass = Activity.class;
            // mActivityInfo is a private field of Activity itself, so it is looked up on
            // Activity.class and not on the runtime subclass.
            Field mActivityInfo = activityClass.getDeclaredField("mActivityInfo");
            mActivityInfo.setAccessible(true);
            mActivityInfo.set(activity, originInfo);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 停止OPPO android5.1机型上的 FinalizerWatchdogDaemon 线程
     */
    public static void disableOppoFinalizerWatchdog() {
        // Runs only for one brand string on SDK 22, which is Android 5.1.
        if ("OPPO".equals(android.os.Build.BRAND) && android.os.Build.VERSION.SDK_INT == 22)//android5.1
        {
            Class clazz = null;
            try {
                clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                // stop() is declared on the daemon's superclass and is called on the static
                // INSTANCE; any Throwable, including a missing class or member, is printed and
                // ignored.
                Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                method.invoke(field.get(null));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    public static Context getAppContext() {
        Context context = null;
        try {
            context = AppContextHolder2.getInstance().getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the current activity's application context only while that activity is
        // neither destroyed nor finishing, so the result can still be null.
        if (context == null) {
            Activity activity = AppContextHolder.getInstance().getCurrentActivity();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                context = activity.getApplicationContext();
            }
        }
        return context;
    }
    
    /**
     * 获取手机可用RAM
     *
     * @return 手机可用RAM
     */
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Fills mi in place; availMem is a byte count.
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存
        return (mi.availMem);
    }
    
    /**
     * Return Resources of Chinese and English.  Separate with'\n'.
     * <p>
     * Do not take ':'
     */
    public static String getChineseEnglishString(Resources resources, Context context, @StringRes int id) {
        String chineseStr = context.getResources().getString(id);
        if (resources != null) {
            // The colon is stripped only when a second Resources is given; ":" is tested first,
            // and ": " reaches the second branch because it ends in a space, so "Name: " becomes
            // "Name".
            if (chineseStr.endsWith(":")) {
                chineseStr = chineseStr.substring(0, chineseStr.length() - 1);
            } else if (chineseStr.endsWith(": ")) {
                chineseStr = chineseStr.substring(0, chineseStr.length() - 2);
            }
            String enStr = resources.getString(id);
            // The current-locale text comes first and the text from resources second, on separate
            // lines.
            String englishStr = chineseStr + "\n";
            englishStr = englishStr + enStr;
            LogUtils.logInfo(">>> ch-en-str : " + englishStr);
            return englishStr;
        }
        return chineseStr;
    }
    
    /**
     * Return Resources of Chinese and English.
     * <p>
     * Append ': ' at the end of the sentence when addColon is true.
     */
    public static String getBilingualString(Context context, @StringRes int id, boolean addColon) {
        // When getEnglishResources fails it returns null, and the result is then only the
        // current-locale text.
        return buildBilingualString(getEnglishResources(context), context, id, addColon);
    }
    
    public static String buildBilingualString(Resources enResources, Context context, @StringRes int id, boolean addColon) {
        String chineseStr = context.getResources().getString(id);
        if (enResources != null) {
            if (chineseStr.endsWith(":")) {
                chineseStr = chineseStr.substring(0, chineseStr.length() - 1);
            } else if (chineseStr.endsWith(": ")) {
                chineseStr = chineseStr.substring(0, chineseStr.length() - 2);
            }
            String enStr = enResources.getString(id);
            // Unlike getChineseEnglishString there is no separator; ": " is added to the English
            // text only when addColon is set and that text lacks an ASCII colon, colon-space or
            // full-width colon, so "A:" and "B" with addColon give "AB: ".
            String englishStr = chineseStr + (addColon&&!enStr.endsWith(":") &&!enStr.endsWith(": ") &&!enStr.endsWith("：") ? (enStr + ": " ): enStr);
            LogUtils.logInfo(">>> ch-en-str : " + englishStr);
            return englishStr;
        }
        return chineseStr;
    }
    /**
     * 获取设备类型， phone or pad
     */
    public static String getDeviceType() {
        // Returns "pad" when isPad holds and "android" otherwise.
        if (isPad()) {
            return "pad";
        }
        return "android";
    }
    
    public static Resources getEnglishResources(Context context) {
        Resources englishResources = null;
        try {
            // Copies the configuration so that setting English does not alter the caller's
            // context, then builds a separate context from the copy.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(Locale.ENGLISH);
            Context englishContext = context.createConfigurationContext(configuration);
            englishResources = englishContext.getResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return englishResources;
    }
    
    /**
     * 获取navigationBar高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        // Looks up the framework dimension by name; an id of 0 means it does not exist, and the
        // height then stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }
    
    /**
     * 获取正在运行的进程名称
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        // Returns the process name of the first entry whose pid matches, or null when none does.
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == pid) {
                return proInfo.processName;
            }
        }
        return null;
    }
    
    
    /**
     * 获取当前任务栈顶的Activity的类名
     *
     * @return className
     */
    public static String getTopActivityName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获取栈顶的Activity实例信息
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            // An empty list throws here and is caught below, so the method then returns null.
            ActivityManager.RunningTaskInfo topTaskInfo = taskInfo.get(0);
            ComponentName topActivity = topTaskInfo.topActivity;
            //获取栈顶Activity的类名
            return topActivity.getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取系统版本号
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
    
    
    /**
     * 获取手机的statusBar高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection and
            // resolves it to pixels; any failure leaves 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getDeviceModel() {
        String model = android.os.Build.MODEL; // 手机型号
        return model;
    }
    
    
    /**
     * 获取Android 版本
     *
     * @return Android 版本
     */
    public static String getOsVersion() {
        // No space is inserted, so release "10" yields "Android10".
        String osVersion = "Android" + android.os.Build.VERSION.RELEASE; // android 系统版本号
        return osVersion;
    }
    
    /**
     * 获取手机总RAM
     *
     * @return 手机总RAM
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return (mi.totalMem);
    }
    
    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the package info cannot be read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    
    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 解锁方向
     */
    public static ActivityInfo unlockActivityOrientation(Activity activity){
        ActivityInfo originInfo = null;
        try {
            Class<Activity> activityClass = Activity.class;
            Field mActivityInfo = activityClass.getDeclaredField("mActivityInfo");
            mActivityInfo.setAccessible(true);
            // The original is returned so the caller can restore it later through setActivityInfo.
            // Only on API 26 and up is it replaced, by a copy whose screenOrientation is -1, the
            // unspecified value, and the original object itself is left unchanged.
            originInfo = (ActivityInfo) mActivityInfo.get(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ActivityInfo activityInfo = new ActivityInfo(originInfo);
                activityInfo.screenOrientation = -1;
                mActivityInfo.set(activity, activityInfo);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return originInfo;
    }
    
    /**
     * 当前是否是处于debug模式下
     */
    public static boolean isDebuggable(boolean allowDebug, Context context) {
        // 没有权限开发者选项
        if (!allowDebug) {
            // allowDebug gates the check before the debuggable flag of the application is read.
            return false;
        }
        
        try {
            return (0 != (context.getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        int myPid = android.os.Process.myPid();
        String processName = getProcessName(context, myPid);
        // The main process carries the package name as its process name; a null name from
        // getProcessName compares as false.
        if (context.getPackageName().equals(processName)) {
            return true;
        }
        return false;
    }
    
    /**
     * 判断是否有navigationBar
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            Point point2 = new Point();
            // getSize leaves out space taken by a navigation bar while getRealSize does not, so
            // differing heights mean a bar is present.
            defaultDisplay.getSize(point);
            defaultDisplay.getRealSize(point2);
            if (point2.y == point.y) {
                return false;
            }
            return true;
        }
        // 其他情况判定是否有物理按钮
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        // Below API 17, a permanent menu key or a back key means physical buttons, so no
        // navigation bar is assumed.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey || hasBackKey) {
            return false;
        }
        return true;
    }
    
    /**
     * 判断是否是平板
     */
    public static boolean isPad() {
        String packageName = AppContextHolder2.getInstance().getContext().getPackageName();
        // Depends only on the application package name ending in "pad", and it needs
        // AppContextHolder2 to hold a context.
        return !TextUtils.isEmpty(packageName) && packageName.endsWith("pad");
    }
    
    /**
     * 判断是否是低内存设备，满足以下任一条件即可：
     * <p>
     * 1. 总内存不超过2G
     * <p>
     * 2. 可用内存不超过2MB
     */
    public static boolean isLowMemoryDevice(Context context) {
        long totalMemory = getTotalMemory(context);
        long availMemory = getAvailMemory(context);
        // The thresholds are decimal, 2,000,000,000 bytes total or 2,000,000 bytes available, and
        // either one is enough.
        return totalMemory <= 2_000_000_000 || availMemory <= 2_000_000;
    }
    
    public static boolean isSpecialDevice() {
        String ma = Build.MODEL;
        // Compares Build.MODEL exactly with a fixed list of four model strings; an empty model
        // never counts.
        if (TextUtils.isEmpty(ma)) {
            return false;
        }
        return "CLT-AL01".equals(ma) ||
                "CLT-AL00".equals(ma) ||
                "HRY-AL00Ta".equals(ma) ||
                "Redmi K20 Pro".equals(ma);
    }
    
    
    /**
     * 判断是否是安装了WPS办公
     */
    public static boolean hasWpsInstalled(Context context) {
        boolean isInstalled = false;
        // The same linear scan as the first package check in this class, against a different
        // package name.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if(installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String packageName = installedPackages.get(i).packageName;
                if (packageName.equals("cn.wps.moffice_eng")) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }
}
