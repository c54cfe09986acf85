/*
 * Connects each view field of ProductPriceActivity to its view in the layout, and later clears
 * those fields. The constructor looks up thirteen ids under source and writes the results straight
 * into the activity's fields. unbind nulls the same thirteen fields and the back-reference. A
 * binding can be unbound only once, and the activity must not use those fields after unbind.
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

public class ProductPriceActivity_ViewBinding implements Unbinder {
    /**
     * Held only from construction until unbind; null means the bindings were already cleared.
     */
    private ProductPriceActivity target;

    public ProductPriceActivity_ViewBinding(ProductPriceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source. The typed form also throws if the
        // view has another class, so the layout must contain all thirteen views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.speTypeSwitch = Utils.findRequiredViewAsType(source, R.id.spe_type_switch, "field 'speTypeSwitch'", SlideSwitch.class);
        target.colorSwitch = Utils.findRequiredViewAsType(source, R.id.color_switch, "field 'colorSwitch'", SlideSwitch.class);
        target.rlSpecType = Utils.findRequiredViewAsType(source, R.id.rl_spec_type, "field 'rlSpecType'", RelativeLayout.class);
        target.rlColorType = Utils.findRequiredViewAsType(source, R.id.rl_color_type, "field 'rlColorType'", RelativeLayout.class);
        target.unitSwitch = Utils.findRequiredViewAsType(source, R.id.unit_switch, "field 'unitSwitch'", SlideSwitch.class);
        target.rlUnitType = Utils.findRequiredViewAsType(source, R.id.rl_unit_type, "field 'rlUnitType'", RelativeLayout.class);
        // Divider views are bound as plain View, so no class check is made for them.
        target.view_div_spec = Utils.findRequiredView(source, R.id.view_div_spec, "field 'view_div_spec'");
        target.view_div_color = Utils.findRequiredView(source, R.id.view_div_color, "field 'view_div_color'");
        target.view_div_unit = Utils.findRequiredView(source, R.id.view_div_unit, "field 'view_div_unit'");
        target.batchAllSwitch = Utils.findRequiredViewAsType(source, R.id.batch_all_switch, "field 'batchAllSwitch'", SlideSwitch.class);
    }

    @Override
    public void unbind() {
        ProductPriceActivity target = this.target;
        // A second call throws instead of doing nothing. The reference is dropped first, and the
        // local copy keeps the activity reachable while its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.lv_data = null;
        target.rl_no_data = null;
        target.speTypeSwitch = null;
        target.colorSwitch = null;
        target.rlSpecType = null;
        target.rlColorType = null;
        target.unitSwitch = null;
        target.rlUnitType = null;
        target.view_div_spec = null;
        target.view_div_color = null;
        target.view_div_unit = null;
        target.batchAllSwitch = null;
    }
}
