// Stand-in for the Alipay SDK (com.alipay.sdk.app), not the library: billing is not rebuilt, so every payment answers
// "cancelled by the user" (resultStatus 6001), unpaid. Only a test's own call to setResultForTest changes the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Runs the payment; answers resultStatus, result and memo as the SDK does. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus != null ? testResultStatus : CANCELLED);
        result.put("result", "");
        result.put("memo", testResultStatus != null ? "" : "payment not available");
        return result;
    }

    /** For tests only: the resultStatus that payV2 answers next (null: cancelled again). */
    public static void setResultForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
