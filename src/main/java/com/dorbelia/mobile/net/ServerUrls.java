/*
 * Derives most server addresses from one host, read from a system property with a built-in
 * default. getBaseUrl2 adds a per-user stored base URL, which may instead hold the account's
 * international address, and the CXF, file, thumbnail and WMS paths are built on top of the host
 * or base URL. The enterprise and share links are fixed and do not follow the host.
 */
package com.dorbelia.mobile.net;

import android.text.TextUtils;

import app.login.notice.AccountSession;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.CacheKeys;
import com.zalvania.base.widget.utils.PrefUtils;

public class ServerUrls extends CacheKeys {

	public static String getWmsCrmUrl() {
		return getServerHost() + "wmscrm/";
	}
	/**
	 * No trailing slash, so callers add paths that begin with "/".
	 */
	public static String getCxfUrl(){
		return getBaseUrl2() + "CXF/rs";
	}

	/**
	 * Base url
	 */
	public static String getBaseUrl2() {
		String spBaseUrl = PrefUtils.getUserString(MyApplication.getInstance(), "SP_BASE_URL");
		// The stored value is kept only when it equals the account's international base URL;
		// otherwise the current host is used and written back if it differs. With an empty stored
		// value and host H, H is stored and returned.
		if (!AccountSession.getInstance().getInternationalBaseUrl().equals(spBaseUrl)) {
			String mzTempBaseUrl = getServerHost();
			if (!mzTempBaseUrl.equals(spBaseUrl)) {
				PrefUtils.putUserString(MyApplication.getInstance(), "SP_BASE_URL", mzTempBaseUrl);
			}
			spBaseUrl = mzTempBaseUrl;
		}
		return spBaseUrl;
	}

	public static boolean isTestServer(){
		return false;
	}

	public static String getDefaultThumbnailUrl() {
		return getThumbnailUrl(null);
	}

	public static String getThumbnailUrl(String module) {
		/*物流缩略图*/
		if (!TextUtils.isEmpty(module) && module.contains("logistic")) {
			return getCxfUrl() + "/sys/common/logisticsFile/thumbnail/";
		} else if ("cloudShop".equals(module)) {//商城缩略图
			return getCxfUrl() + "/sys/common/cloudShopFile/thumbnail/";
		} else if ("cloud".equals(module)) {//商城文件上传
            // "cloud" and the two "wms" modules yield upload or download addresses rather than
            // thumbnail paths, and the "wms" ones use the base URL instead of the CXF root.
            return getCxfUrl() + "/sys/common/cloudShop/file/upload";
        } else if ("wms".equals(module)) {//仓库文件上传
            return getBaseUrl2() + "wms/xs/file/upload/";
        } else if ("wms-down".equals(module)) {//仓库文件下载
			return getBaseUrl2() + "wms/xs/file/";
		} else {
			return getCxfUrl() + "/sys/common/file/thumbnail/";
		}
	}

	public static String getDefaultOriginalUrl() {
		return getOriginalUrl(null);
	}

	public static String getOriginalUrl(String module) {
		// Same module rules as for thumbnails, but only logistics and cloud-shop differ from the
		// general original-image path.
		if (!TextUtils.isEmpty(module) && module.contains("logistic")) {
			return getCxfUrl() + "/sys/common/logisticsFile/original/";
		} else if ("cloudShop".equals(module)) {//商城原图
			return getCxfUrl() + "/sys/common/cloudShopFile/original/";
		} else {
			return getCxfUrl() + "/sys/common/file/original/";
		}
	}

	/**
	 * 返回企业版地址
	 */
	public static String getEnterpriseUrl() {
	    String testUrl = getServerHost();
			// Returns a fixed address whatever the host.
			return "https://enterprise.app.example/";
	}

	/**
	 * The link shared with an invitation: the page where the phone app is downloaded.
	 */
	public static String getShareLinkUrl() {
		return "https://www.app.example/page/reg/appDown.html";
	}

	/**
	 * Wms api root url
	 */
	public static String getWmsRootUrl() {
		// The host must end with "/" for this join; the built-in default does.
		return getServerHost() + "wms/";
	}

	/**
	 * Wms api default url
	 */
	public static String getWmsDefaultUrl() {
		// Same address as getWmsRootUrl.
		return getWmsRootUrl();
	}

	/**
	 * Web server host name.
	 */
	public static String getServerHost() {
		// Read on every call, so a changed property takes effect on the next address built; when
		// it is unset the default is used.
		String defaultUrl = "https://api.app.example/";
		// The setting "app.server.host" points a run on a development machine at its own server.
		return System.getProperty("app.server.host", defaultUrl);
	}
}
