/*
 * Connects each view field of PadStockDetailsInnerDialog to its view in a source layout and
 * releases them again. The constructor looks up every id in source and assigns the matching field,
 * requiring each view to exist and, for the typed lookups, to be of the given class; the three
 * lay_ fields are taken as plain View. unbind detaches the target and then nulls every bound
 * field.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadStockDetailsInnerDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PadStockDetailsInnerDialog target;

    public PadStockDetailsInnerDialog_ViewBinding(PadStockDetailsInnerDialog target, View source) {
        this.target = target;

        // The required lookups throw when the id is missing from source, naming the quoted field
        // in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.layTotalStockNumber = Utils.findRequiredView(source, R.id.lay_total_stock_number, "field 'layTotalStockNumber'");
        target.txvTotalStockNumber = Utils.findRequiredViewAsType(source, R.id.txv_total_stock_number, "field 'txvTotalStockNumber'", AppCompatTextView.class);
        target.layTotalStockNotNumber = Utils.findRequiredView(source, R.id.lay_total_stock_not_number, "field 'layTotalStockNotNumber'");
        target.txvTotalStockNotNumber = Utils.findRequiredViewAsType(source, R.id.txv_total_stock_not_number, "field 'txvTotalStockNotNumber'", AppCompatTextView.class);
        target.layTotalStockAvailable = Utils.findRequiredView(source, R.id.lay_total_stock_available, "field 'layTotalStockAvailable'");
        target.txvTotalStockAvailable = Utils.findRequiredViewAsType(source, R.id.txv_total_stock_available, "field 'txvTotalStockAvailable'", AppCompatTextView.class);
        target.layTotalStockRoute = Utils.findRequiredView(source, R.id.lay_total_stock_route, "field 'layTotalStockRoute'");
        target.txvTotalStockRoute = Utils.findRequiredViewAsType(source, R.id.txv_total_stock_route, "field 'txvTotalStockRoute'", AppCompatTextView.class);
        target.txvHeaderName = Utils.findRequiredViewAsType(source, R.id.txv_header_name, "field 'txvHeaderName'", AppCompatTextView.class);
        target.txvHeaderDate = Utils.findRequiredViewAsType(source, R.id.txv_header_date, "field 'txvHeaderDate'", AppCompatTextView.class);
        target.txvHeaderPlanDate = Utils.findRequiredViewAsType(source, R.id.txv_header_plan_date, "field 'txvHeaderPlanDate'", AppCompatTextView.class);
        target.txvHeaderNumber = Utils.findRequiredViewAsType(source, R.id.txv_header_number, "field 'txvHeaderNumber'", AppCompatTextView.class);
        target.txvHeaderRelated = Utils.findRequiredViewAsType(source, R.id.txv_header_related, "field 'txvHeaderRelated'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txvBottomTip = Utils.findRequiredViewAsType(source, R.id.txv_bottom_tip, "field 'txvBottomTip'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PadStockDetailsInnerDialog target = this.target;
        // A second call finds target already null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the dialog.
        this.target = null;

        // Nulling the fields drops the dialog's references to the views; any use of them after
        // unbind sees null.
        target.toolbar = null;
        target.layTotalStockNumber = null;
        target.txvTotalStockNumber = null;
        target.layTotalStockNotNumber = null;
        target.txvTotalStockNotNumber = null;
        target.layTotalStockAvailable = null;
        target.txvTotalStockAvailable = null;
        target.layTotalStockRoute = null;
        target.txvTotalStockRoute = null;
        target.txvHeaderName = null;
        target.txvHeaderDate = null;
        target.txvHeaderPlanDate = null;
        target.txvHeaderNumber = null;
        target.txvHeaderRelated = null;
        target.recyclerView = null;
        target.txvBottomTip = null;
    }
}
