package com.dorbelia.mobile.bill.base;

import com.dorbelia.mobile.bill.presenter.BillBasePresenter;
import com.zalvania.base.activity.BaseActivity;

/**
 * Base of the bill detail's data parts that work without a view (approval, logs): the screen they
 * request and report for, with the presenters' title, string and toast helpers.
 */
public abstract class BaseDataBinding extends BillBasePresenter {

    protected BaseDataBinding(BaseActivity activity) {
        super(activity);
    }
}
