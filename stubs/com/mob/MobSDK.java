// Stand-in for MobSDK (com.mob), not the library: keeps the user's privacy-policy answer and gives the application
// context; no Mob service is reached.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static int auth;

    /** 1 once the user granted the policy, 0 before or after a refusal. */
    public static int isAuth() {
        return auth;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        auth = granted ? 1 : 0;
        if (callback != null) callback.onComplete(null);
    }

    /** The running application (the real SDK captures it at start-up). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
