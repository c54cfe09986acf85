package com.dorbelia.mobile.bill.base;

import com.zalvania.base.activity.BaseActivity;

/**
 * Base of the bill detail's data parts that work without a view (approval, logs): the screen they
 * request and report for.
 */
public abstract class BaseDataBinding {
    protected BaseActivity activity;

    protected BaseDataBinding(BaseActivity activity) {
        this.activity = activity;
    }
}
