// Stand-in for MobSDK tools (com.mob.tools.utils), not the library: a string resource of the running application.
package com.mob.tools.utils;

import com.mob.MobSDK;

public class Strings {
    public static String getString(int resId) {
        return MobSDK.getContext().getResources().getString(resId);
    }
}
