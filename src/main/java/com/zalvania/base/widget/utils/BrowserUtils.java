/*
 * Opens a url from an Activity, preferring a specific installed browser package over the system's
 * default VIEW handler. openInBrowser scans the installed packages for seven known browser package
 * names and picks one by a fixed priority. It then hands that package to launchWithPackage.
 * openUrlInDefaultApp is used when no known package is installed and also as the fallback when
 * launching the chosen package throws.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

public class BrowserUtils {
    // Opens the url in the first installed browser of a fixed preference order,
    // falling back to the default handler.
    public static void openInBrowser(Activity activity, String url) {
        // Flags 0 asks for no extra PackageInfo details; only packageName is read below.
        List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        String ucPackage = "";
        boolean hasUc = false;
        boolean hasQqBrowser = false;
        boolean hasOpera = false;
        boolean hasDolphin = false;
        boolean hasSkyfire = false;
        boolean hasSteel = false;
        boolean hasSystemBrowser = false;
        // All seven package variables start from ucPackage's initial value. Each is passed on only
        // when its matching flag is true, so an unmatched initial value is never launched.
        String operaPackage = ucPackage;
        String steelPackage = operaPackage;
        String qqBrowserPackage = steelPackage;
        String systemBrowserPackage = qqBrowserPackage;
        String dolphinPackage = systemBrowserPackage;
        String skyfirePackage = dolphinPackage;
        // Each package name can match at most one branch, so the loop only records which of the
        // seven are present, whatever order they are listed in.
        for (int i = 0; i < installedPackages.size(); i++) {
            String packageName = installedPackages.get(i).packageName;
            if (packageName.equals("com.uc.browser")) {
                ucPackage = packageName;
                hasUc = true;
            } else if (packageName.equals("com.tencent.mtt")) {
                qqBrowserPackage = packageName;
                hasQqBrowser = true;
            } else if (packageName.equals("com.opera.mini.android")) {
                operaPackage = packageName;
                hasOpera = true;
            } else if (packageName.equals("mobi.mgeek.TunnyBrowser")) {
                dolphinPackage = packageName;
                hasDolphin = true;
            } else if (packageName.equals("com.skyfire.browser")) {
                skyfirePackage = packageName;
                hasSkyfire = true;
            } else if (packageName.equals("com.kolbysoft.steel")) {
                steelPackage = packageName;
                hasSteel = true;
            } else if (packageName.equals("com.android.browser")) {
                systemBrowserPackage = packageName;
                hasSystemBrowser = true;
            }
        }
        // Launch priority differs from the scan order: the third name checked in the loop is tried
        // second here. Only one package is launched even when several are installed.
        if (hasUc) {
            launchWithPackage(activity, ucPackage, url);
        } else if (hasOpera) {
            launchWithPackage(activity, operaPackage, url);
        } else if (hasQqBrowser) {
            launchWithPackage(activity, qqBrowserPackage, url);
        } else if (hasDolphin) {
            launchWithPackage(activity, dolphinPackage, url);
        } else if (hasSkyfire) {
            launchWithPackage(activity, skyfirePackage, url);
        } else if (hasSteel) {
            launchWithPackage(activity, steelPackage, url);
        } else if (hasSystemBrowser) {
            launchWithPackage(activity, systemBrowserPackage, url);
        } else {
            openUrlInDefaultApp(activity, url);
        }
    }

    /**
     * Sends an implicit ACTION_VIEW intent with the parsed url so the system resolves the handler.
     * Nothing here catches the exception startActivity throws when no activity can handle it.
     */
    public static void openUrlInDefaultApp(Activity activity, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", null);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Reuses the package's launch intent, which names that package's component, and turns it into
     * a VIEW request for the url so the chosen browser handles it directly.
     */
    private static void launchWithPackage(Activity activity, String packageName, String url) {
        try {
            // If the package has no launch intent, the call fails here and the failure is
            // printed. The url is then opened with the default handler.
            Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            // Replacing the launcher's MAIN action and adding the DEFAULT category keeps the
            // explicit component while making the intent a view request carrying the url.
            launchIntentForPackage.setAction("android.intent.action.VIEW");
            launchIntentForPackage.addCategory("android.intent.category.DEFAULT");
            launchIntentForPackage.setData(Uri.parse(url));
            // Logs the url under a fixed tag just before the launch.
            LogUtils.logTaggedEvent("---下载路径---", url);
            activity.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            // Catching Exception also covers startActivity failing for the chosen package, so that
            // failure falls back to the default handler too.
            e.printStackTrace();
            openUrlInDefaultApp(activity, url);
        }
    }
}
