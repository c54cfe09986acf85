package com.zalvania.logistics.ui.activity;

import com.zalvania.base.delegate.BaseViewDelegate;

/**
 * BaseViewDelegate whose onEvent ignores every event unless a subclass overrides it.
 */
public class LogisticsBaseActivity extends BaseViewDelegate {
    public void onEvent(int i, Object... objArr) {
    }

    /** A string of the bound activity's resources, formatted with the given arguments. */
    public String getString(int id, Object... args) {
        return getString3(id, args);
    }
}
