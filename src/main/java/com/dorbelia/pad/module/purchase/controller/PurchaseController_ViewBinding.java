/*
 * Provides the ButterKnife binding for PurchaseController. The constructor looks up three required
 * views in the source view and assigns them to the controller's package-private fields, and unbind
 * clears them again.
 */
package com.dorbelia.pad.module.purchase.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseController_ViewBinding implements Unbinder {
    private PurchaseController controller;

    public PurchaseController_ViewBinding(PurchaseController controller, View source) {
        this.controller = controller;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type.
        controller.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        controller.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_purchase, "field 'recyclerView'", RecyclerView.class);
        controller.txvCount = Utils.findRequiredViewAsType(source, R.id.txv_count, "field 'txvCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds the controller reference already cleared and throws, so each
        // binding can be released only once.
        PurchaseController controller = this.controller;
        if (controller == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.controller = null;

        controller.refreshLayout = null;
        controller.recyclerView = null;
        controller.txvCount = null;
    }
}
