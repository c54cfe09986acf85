/*
 * Asks the IMZService found through ServiceLocator to validate a response against its url and
 * request body, and turns any failure into false.
 */
package com.zalvania.base.service.facade;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;

public class MzServiceHelper {

    public static boolean sendMzRequest(String url, MZResponsePacking mzResponsePacking, RequestBody requestBody) {
        // An uninitialized locator or an unresolved service surfaces here as an exception, so
        // either one yields false instead of a crash.
        try {
            boolean result =
                    ServiceLocator.getInstance().getService(IMZService.class).validateResponse(url, mzResponsePacking, requestBody);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        }

    }
}
