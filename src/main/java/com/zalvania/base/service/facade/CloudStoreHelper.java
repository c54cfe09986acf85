/*
 * Routes cloud-store calls to whatever ICloudStoreProviderService implementation ServiceLocator
 * can resolve. Each method asks the locator for the service and forwards its arguments unchanged
 * when one is found. When none is found, the two page openers show a short toast and
 * initialization only writes a log line. ServiceLocator.initLocator must have run first, because
 * getInstance throws otherwise and nothing here catches that.
 */
package com.zalvania.base.service.facade;

import android.app.Activity;
import android.app.Application;

import com.zalvania.base.service.ICloudStoreProviderService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class CloudStoreHelper {

    private static final String TAG = "a";

    public static void openCloudStore(final Activity act, final int storeType,
                                     final long menuId, boolean isShowProtocol) {
        // The first lookup loads and caches the service, so the second call in the next line gets
        // the same cached object back.
        if (ServiceLocator.getInstance().getService(ICloudStoreProviderService.class) != null) {
            ServiceLocator.getInstance().getService(ICloudStoreProviderService.class).openCloudStorePage(act, storeType, menuId, isShowProtocol);
        } else {
            ToastUtils.showShortToast(AppContextHolder2.getAppContext(null), "CloudStoreService not found");
        }
    }

    public static void openCloudStoreWithData(Activity act, int storeType, Long id, String additionalRequirementOrderDataStr) {
        if (ServiceLocator.getInstance().getService(ICloudStoreProviderService.class) != null) {
            ServiceLocator.getInstance().getService(ICloudStoreProviderService.class).openCloudStoreWithId(act, storeType, id, additionalRequirementOrderDataStr);
        } else {
            ToastUtils.showShortToast(AppContextHolder2.getAppContext(null), "CloudStoreService not found");
        }
    }

    /**
     * Unlike the page openers, this only logs under TAG when the service is missing, so no toast
     * appears.
     */
    public static void initCloudStore(Application app) {
        if (ServiceLocator.getInstance().getService(ICloudStoreProviderService.class) != null) {
            ServiceLocator.getInstance().getService(ICloudStoreProviderService.class).initCloudStore(app);
        } else {
            LogUtils.logTaggedEvent(TAG, "initWmsApiManager CloudStoreService not found");
        }
    }
}
