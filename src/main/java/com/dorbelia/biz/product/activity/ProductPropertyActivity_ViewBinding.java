/*
 * Connects each view field of ProductPropertyActivity to its view in the layout, and clears them
 * again. The constructor resolves fourteen ids under source and writes the results into the
 * activity's fields. unbind nulls those fourteen fields and the back-reference, and may be called
 * only once.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductPropertyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards means the bindings were cleared.
     */
    private ProductPropertyActivity target;

    public ProductPropertyActivity_ViewBinding(ProductPropertyActivity target, View source) {
        this.target = target;

        // A missing id, or a view of an unexpected class in the typed lookups, raises an exception
        // here. The layout must therefore provide every one of these views.
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.batchAllSwitch = Utils.findRequiredViewAsType(source, R.id.batch_all_switch, "field 'batchAllSwitch'", SlideSwitch.class);
        // The field specTypeSwitch is filled from the id spe_type_switch, and rlSpeType below is
        // filled from rl_spe_type, so these id names differ from the field names.
        target.specTypeSwitch = Utils.findRequiredViewAsType(source, R.id.spe_type_switch, "field 'specTypeSwitch'", SlideSwitch.class);
        target.colorSwitch = Utils.findRequiredViewAsType(source, R.id.color_switch, "field 'colorSwitch'", SlideSwitch.class);
        target.unitSwitch = Utils.findRequiredViewAsType(source, R.id.unit_switch, "field 'unitSwitch'", SlideSwitch.class);
        target.rlBatchAllType = Utils.findRequiredViewAsType(source, R.id.rl_batch_all_type, "field 'rlBatchAllType'", RelativeLayout.class);
        target.rlSpeType = Utils.findRequiredViewAsType(source, R.id.rl_spe_type, "field 'rlSpeType'", RelativeLayout.class);
        target.rlColorType = Utils.findRequiredViewAsType(source, R.id.rl_color_type, "field 'rlColorType'", RelativeLayout.class);
        target.rlUnitType = Utils.findRequiredViewAsType(source, R.id.rl_unit_type, "field 'rlUnitType'", RelativeLayout.class);
        // Dividers are bound as plain View, without a class check.
        target.view_div_spec = Utils.findRequiredView(source, R.id.view_div_spec, "field 'view_div_spec'");
        target.view_div_color = Utils.findRequiredView(source, R.id.view_div_color, "field 'view_div_color'");
        target.view_div_unit = Utils.findRequiredView(source, R.id.view_div_unit, "field 'view_div_unit'");
    }

    @Override
    public void unbind() {
        ProductPropertyActivity target = this.target;
        // Calling unbind twice throws. target is cleared before the fields, and the local copy
        // keeps the activity reachable while its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_data = null;
        target.toolbar = null;
        target.rl_no_data = null;
        target.batchAllSwitch = null;
        target.specTypeSwitch = null;
        target.colorSwitch = null;
        target.unitSwitch = null;
        target.rlBatchAllType = null;
        target.rlSpeType = null;
        target.rlColorType = null;
        target.rlUnitType = null;
        target.view_div_spec = null;
        target.view_div_color = null;
        target.view_div_unit = null;
    }
}
