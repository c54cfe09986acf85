/*
 * Customer-module bill content binding that keeps the parent's construction and view setup, but
 * switches off swiping between the pager's pages once the views exist.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorbelia.mobile.view.CustomViewPager;
import com.dorbelia.pad.module.base.bridge.IBillContentVBindingRequest;
import com.dorbelia.pad.module.base.viewbinding.pad.PadBillContentViewBinding;

public class CustomerContentVBinding extends PadBillContentViewBinding {


    protected CustomerContentVBinding(Fragment fragment, FragmentManager fm,
                                      IBillContentVBindingRequest billContentVBindingRequest) {
        super(fragment, fm, billContentVBindingRequest);
    }

    public static CustomerContentVBinding create(Fragment fragment, FragmentManager fm,
                                                 IBillContentVBindingRequest billContentVBindingRequest) {
        return new CustomerContentVBinding(fragment, fm, billContentVBindingRequest);
    }

    @Override
    public void initView() {
        super.initView();
        // Paging is disabled only when the parent's vPager is a CustomViewPager; any other pager
        // type keeps its default swiping.
        if(vPager instanceof CustomViewPager) {
            ((CustomViewPager) vPager).setPagingEnabled(false);
        }
    }
}
