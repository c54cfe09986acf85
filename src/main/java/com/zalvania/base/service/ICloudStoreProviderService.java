/*
 * Declares cloud store setup with the Application and two ways to open its pages from an Activity.
 */
package com.zalvania.base.service;

import android.app.Activity;
import android.app.Application;

import com.zalvania.base.service.locator.ServiceInitializer;

/**
 * 云商城服务接口
 */
public interface ICloudStoreProviderService extends ServiceInitializer {
    void initCloudStore(Application application);
    // 打开云商城页面
    void openCloudStorePage(Activity activity, int tokenTpe, long cloudPara, boolean is);

    /**
     * The boxed Long allows null here, unlike the primitive long in openCloudStorePage.
     */
    void openCloudStoreWithId(Activity activity, int entryType, Long userCompanyId, String validDate);
}
