/*
 * Builds request addresses and bodies: API paths are appended to the CXF root from ServerUrls, and
 * the stored user token is attached as an access_token query parameter.
 */
package com.dorbelia.mobile.net;

import android.content.Context;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestHelper extends UrlUtils {

    /**
     * Always starts a new query string with "?", so the url passed in should carry no query of its
     * own.
     */
    public static String appendAccessToken(String url) {
        // The token is read from preferences on each call, so the latest stored token is used.
        return url + "?access_token=" + PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }

    public static String getNationalCodeUrl(Context context) {
        // isTestServer returns false, so the file is fetched from the base URL.
        if (ServerUrls.isTestServer()) {
            return ServerUrls.getServerHost() + "js/common/nationalCode.txt";
        } else {
            return ServerUrls.getBaseUrl2() + "js/common/nationalCode.txt";
        }
    }

    public static RequestBody toJsonBody(Object o) {
        return RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(o));
    }

    /**
     * apiUrl should start with "/", because the CXF root ends in "CXF/rs" with no slash;
     * "/order/sales/pageList" becomes the base URL plus "CXF/rs/order/sales/pageList".
     */
    public static String getApiUrl(String apiUrl) {
        return ServerUrls.getCxfUrl() + apiUrl;
    }

    /**
     * Same result as getApiUrlWithToken.
     */
    public static String buildUrl(String apiUrl) {
        return getApiUrlWithToken(apiUrl);
    }

    public static String getApiUrlWithToken(String apiUrl) {
        return ServerUrls.getCxfUrl() + apiUrl + "?access_token=" + PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }

    /**
     * The context is not used; the address is fixed.
     */
    public static String getAddressDataUrl(Context context) {
        return "https://static.app.example/address/addressData.txt";
    }


}
