/*
 * Fills SalesController's four view fields from the inflated view by id, failing if any of them is
 * missing, and nulls them again on unbind.
 */
package com.dorbelia.pad.module.sales.controller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.table.MZTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesController_ViewBinding implements Unbinder {
    private SalesController controller;

    public SalesController_ViewBinding(SalesController controller, View view) {
        this.controller = controller;
        controller.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        controller.mzTable = Utils.findRequiredViewAsType(view, R.id.mztable, "field 'mzTable'", MZTable.class);
        controller.emptyView = Utils.findRequiredViewAsType(view, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        controller.txvCount = Utils.findRequiredViewAsType(view, R.id.txv_count, "field 'txvCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SalesController target = this.controller;
        // unbind can succeed only once; a second call throws, because the controller reference has
        // already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.controller = null;
        target.refreshLayout = null;
        target.mzTable = null;
        target.emptyView = null;
        target.txvCount = null;

    }
}
