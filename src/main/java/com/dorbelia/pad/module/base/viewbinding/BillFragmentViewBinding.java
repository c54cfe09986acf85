/*
 * Base for views bound to a bill list fragment: it uses the Fragment-based BaseBillView
 * constructor and makes subclasses accept a single-selection flag and paging parameters.
 */
package com.dorbelia.pad.module.base.viewbinding;

import androidx.fragment.app.Fragment;

import com.dorbelia.mobile.bill.base.BaseBillView;
import com.zalvania.base.http.bean.PageParams;

public abstract class BillFragmentViewBinding extends BaseBillView {

    protected BillFragmentViewBinding(Fragment fragment) {
        super(fragment);
    }

    public abstract void setSingleMode(boolean single_selector);

    public abstract void setPageParams(PageParams pageParams);
}
