/*
 * Butter Knife binding that finds the fragment's five views by id when created and nulls those
 * fields on unbind.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz_login.ui.view.ClearEditText;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadProductSelectUnitFragment_ViewBinding implements Unbinder {
    private PadProductSelectUnitFragment target;

    public PadProductSelectUnitFragment_ViewBinding(
            PadProductSelectUnitFragment target,
            View source
    ) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the view is missing or of a
        // different type.
        target.toolbar        = Utils.findRequiredViewAsType(source, 2131300466, "field 'toolbar'", BaseToolbar.class);
        target.ll_unit_data_list        = Utils.findRequiredViewAsType(source, 2131298946, "field 'll_unit_data_list'", LinearLayout.class);
        target.et_product_unit_search        = Utils.findRequiredViewAsType(source, 2131297180, "field 'et_product_unit_search'", ClearEditText.class);
        target.lv_unit        = Utils.findRequiredViewAsType(source, 2131299053, "field 'lv_unit'", SwipeMenuListView.class);
        target.rl_no_data        = Utils.findRequiredViewAsType(source, 2131299796, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PadProductSelectUnitFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so a second unbind call throws IllegalStateException instead of
        // running again.
        this.target = null;

        target.toolbar = null;
        target.ll_unit_data_list = null;
        target.et_product_unit_search = null;
        target.lv_unit = null;
        target.rl_no_data = null;
    }
}
