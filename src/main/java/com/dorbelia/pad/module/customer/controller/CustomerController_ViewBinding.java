/*
 * Binds the four view fields of CustomerController from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws if a view is missing or
 * has the wrong type. unbind sets the fields to null, so a later refreshTable call stops at its
 * mzTable null check.
 */
package com.dorbelia.pad.module.customer.controller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.table.MZTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerController_ViewBinding implements Unbinder {
    private CustomerController controller;

    public CustomerController_ViewBinding(CustomerController target, View source) {
        this.controller = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mzTable = Utils.findRequiredViewAsType(source, R.id.mzTable, "field 'mzTable'", MZTable.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView_client, "field 'emptyView'", LinearLayout.class);
        target.txvCount = Utils.findRequiredViewAsType(source, R.id.txv_count, "field 'txvCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CustomerController target = this.controller;
        // The first unbind drops the controller reference, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.controller = null;

        target.refreshLayout = null;
        target.mzTable = null;
        target.emptyView = null;
        target.txvCount = null;
    }
}
