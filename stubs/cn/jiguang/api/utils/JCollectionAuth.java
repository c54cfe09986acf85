// Stand-in for JCore (cn.jiguang), not the library: keeps the user's consent to the push SDK's data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean granted) {
        auth = granted;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
