/*
 * Declares a flag checker: withIntent returns the service for chaining, then checkFlags tests a
 * tag against any number of Setting_Flag values.
 */
package com.zalvania.base.service;

import android.content.Intent;

import com.zalvania.base.service.locator.ServiceInitializer;

public interface IOrderProductFLagsService extends ServiceInitializer {
    String getSettingKey();
    IOrderProductFLagsService withIntent(Intent getIntent);

    /**
     * Varargs, so a caller may pass no flags at all.
     */
    boolean checkFlags(String tag, Setting_Flag... flags);

    // Setting_Flag 枚举
    enum Setting_Flag {
        isStrictModeFlag,
        isSalesDirectCreateProdFlag,
        isPurchaseDirectCreateProdFlag,
        isWareHouseFlag
    }
}
