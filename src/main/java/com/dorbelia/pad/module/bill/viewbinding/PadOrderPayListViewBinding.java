/*
 * Subclass of BindableController whose protected constructor passes null to its superclass.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import com.dorbelia.mobile.base.BindableController;

public class PadOrderPayListViewBinding extends BindableController {


    protected PadOrderPayListViewBinding() {
        super(null);
    }
}
