/*
 * Connects the nine view fields of CreateBillItemAddGoodsHolder to views under a root view, using
 * ButterKnife's lookup helpers. The constructor finds each view by its id and assigns it to the
 * target, and unbind later sets the same fields back to null. findRequiredViewAsType throws when a
 * view is missing or has another type, so the layout must contain all nine ids.
 */
package com.dorbelia.mobile.bill.newbill.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CreateBillItemAddGoodsHolder_ViewBinding implements Unbinder {
    private CreateBillItemAddGoodsHolder target;

    public CreateBillItemAddGoodsHolder_ViewBinding(CreateBillItemAddGoodsHolder target, View foundView) {
        this.target = target;

        // The quoted field name is used in the error message if the lookup fails.
        target.iv_product_list_sort = Utils.findRequiredViewAsType(foundView, R.id.iv_product_list_sort, "field 'iv_product_list_sort'", ImageView.class);
        target.tv_product_select = Utils.findRequiredViewAsType(foundView, R.id.tv_product_select, "field 'tv_product_select'", TextView.class);
        // view_line is held as a plain View, so no type check is applied.
        target.view_line = Utils.findRequiredView(foundView, R.id.view_line, "field 'view_line'");
        target.ll_product_list_sort = Utils.findRequiredViewAsType(foundView, R.id.ll_product_list_sort, "field 'll_product_list_sort'", LinearLayout.class);
        target.iv_product_select = Utils.findRequiredViewAsType(foundView, R.id.iv_product_select, "field 'iv_product_select'", ImageView.class);
        target.rl_product = Utils.findRequiredViewAsType(foundView, R.id.rl_product, "field 'rl_product'", RelativeLayout.class);
        target.rl_scan = Utils.findRequiredViewAsType(foundView, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
        target.rl_add_product = Utils.findRequiredViewAsType(foundView, R.id.rl_add_product, "field 'rl_add_product'", RelativeLayout.class);
        target.ll_select_product = Utils.findRequiredViewAsType(foundView, R.id.ll_select_product, "field 'll_select_product'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CreateBillItemAddGoodsHolder target = this.target;
        // target is cleared before the fields, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_product_list_sort = null;
        target.tv_product_select = null;
        target.view_line = null;
        target.ll_product_list_sort = null;
        target.iv_product_select = null;
        target.rl_product = null;
        target.rl_scan = null;
        target.rl_add_product = null;
        target.ll_select_product = null;
    }
}
