/*
 * Declares product permission checks, a scan-mode switch and a list refresh; getInstance returns
 * the same interface type.
 */
package com.zalvania.base.service;

import android.app.Activity;

import com.zalvania.base.service.locator.ServiceInitializer;

public interface IProdService extends ServiceInitializer {
    boolean checkProdPermission(Activity baseActivity, String key, String type);
    void setScanMode(boolean b);
    void refreshProdList();
    IProdService getInstance();
}
