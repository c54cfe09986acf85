package com.zalvania.base.component.update;

import android.os.Build;

/**
 * Tells the phone maker from Build.MANUFACTURER, to open that maker's app market.
 */
final class RomChecker {

    private RomChecker() {
    }

    private static boolean is(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(maker);
    }

    static boolean isXiaomi() {
        return is("xiaomi");
    }

    static boolean isHuawei() {
        return is("huawei");
    }

    static boolean isOppo() {
        return is("oppo");
    }

    static boolean isVivo() {
        return is("vivo");
    }
}
