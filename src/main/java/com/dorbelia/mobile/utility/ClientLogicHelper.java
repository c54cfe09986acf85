/*
 * Decides whether a client-logic value counts as the default by comparing it with a string
 * resource, and picks the resource by whether the test server is active.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;

public class ClientLogicHelper {

    public static boolean isDefaultClientLogic(Context context, String clientLogic) {

        // A missing context or an empty value is treated as the default, so callers fall back
        // instead of failing.
        if(context == null || TextUtils.isEmpty(clientLogic)) {
            return true;
        }

        if(ServerUrls.isTestServer()) {
            return context.getString(R.string.default_client_logic).equals(clientLogic);
        } else {
            return context.getString(R.string.default_client_logic_zh).equals(clientLogic);
        }
    }

}
