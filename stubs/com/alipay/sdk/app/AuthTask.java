// Stand-in for the Alipay SDK (com.alipay.sdk.app), not the library: sign-in is not rebuilt, so every authorisation
// answers "cancelled by the user" (resultStatus 6001) with no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Runs the authorisation; answers resultStatus, result and memo as the SDK does. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "sign-in not available");
        return result;
    }
}
