/*
 * Static lookups that ask the service locator for IMZService first and fall back to a second
 * service when the first is missing, and for addresses also when it returns an empty string. They
 * give the app name, a base address or the Application, and every call repeats the lookups.
 */
package com.zalvania.base.service;

import android.app.Application;
import android.text.TextUtils;

import com.zalvania.base.service.locator.ServiceLocator;

public class ServiceUtil {

    public static String getAppName(){
        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        if (mzService != null){
            return mzService.getAppName();
        }
        IAppBaseService service = ServiceLocator.getInstance().getService(IAppBaseService.class);
        if (service != null){
            return service.getAppName();
        }

        // Empty string, not null, when neither service is available.
        return "";
    }

    /**
     * Returns a base address and never fileUrl itself, which only picks the source. Example:
     * IMZService gives A and the cloud service gives B; a fileUrl containing the cloud prefix
     * yields B, an empty or other one yields A.
     */
    public static String getServerUrl(String fileUrl){
        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        String serverUrl = "";
        if (mzService != null){
            serverUrl = mzService.getFileUrl();
        }
        ICloudStoreService cloudService = ServiceLocator.getInstance().getService(ICloudStoreService.class);
        // TextUtils.isEmpty treats null as empty, so a null from IMZService also falls back; with
        // no cloud service that null is returned.
        if (TextUtils.isEmpty(serverUrl) && cloudService != null) {
            serverUrl = cloudService.getFileUrl();
        }
        String finalUrl = "";
        // Checked before contains, so contains never runs on a null fileUrl.
        if(TextUtils.isEmpty(fileUrl)){
            finalUrl = serverUrl;
        }else if (fileUrl.contains("https://cloud-store.example/wms/xs/") && cloudService != null) {
            finalUrl = cloudService.getFileUrl();
        }else {
            finalUrl = serverUrl;
        }
        return finalUrl;
    }

    /**
     * Same selection as getServerUrl, but reads getServerUrl from both services.
     */
    public static String getFileUrl(String fileUrl){
        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        String serverUrl = "";
        if (mzService != null){
            serverUrl = mzService.getServerUrl();
        }
        ICloudStoreService cloudService = ServiceLocator.getInstance().getService(ICloudStoreService.class);
        if (TextUtils.isEmpty(serverUrl) && cloudService != null) {
            serverUrl = cloudService.getServerUrl();
        }
        String finalUrl = "";
        if(TextUtils.isEmpty(fileUrl)){
            finalUrl = serverUrl;
        }else if (fileUrl.contains("https://cloud-store.example/wms/xs/") && cloudService != null) {
            finalUrl = cloudService.getServerUrl();
        }else {
            finalUrl = serverUrl;
        }
        return finalUrl;
    }

    public static Application getApplication(){
        IMZService mzService = ServiceLocator.getInstance().getService(IMZService.class);
        if (mzService != null){
            return mzService.getApplication();
        }
        IAppBaseService service = ServiceLocator.getInstance().getService(IAppBaseService.class);
        if (service != null){
            return service.getApplication();
        }

        // Null when neither service is available, unlike the empty string from getAppName.
        return null;
    }
}
