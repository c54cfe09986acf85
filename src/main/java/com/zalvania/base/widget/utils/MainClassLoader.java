/*
 * Looks up the app's main activity class by name at runtime, trying the tablet class first when
 * DeviceInfoUtils reports a tablet and the phone class otherwise.
 */
package com.zalvania.base.widget.utils;

public class MainClassLoader {
    public static Class getMainActivityClass() {
        Class<?> mainActivityClass = null;
        // 平板优先加载平板主页，找不到时回退到手机主页
        if (DeviceInfoUtils.isPad()) {
            try {
                mainActivityClass = Class.forName("com.dorbelia.pad.main.MainActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Also reached when the tablet lookup failed, so a tablet falls back to the phone class;
        // null is returned if neither class loads.
        if (mainActivityClass == null) {
            try {
                mainActivityClass = Class.forName("com.dorbelia.mobile.activity.comn.MainActivity2");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }


        return mainActivityClass;
    }

}
