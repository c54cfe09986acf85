/*
 * Wires the views of a `BillDetailProductTotalInfoNormalViewBinding` target in the Butter Knife
 * style. The constructor looks up each view by id in `source`, casts it, and stores it in a target
 * field. Views that take clicks also get a `DebouncingOnClickListener` that forwards to the
 * matching target method, and each such view is kept in a field here. `unbind` clears the target
 * fields, then uses those saved views to detach the listeners. It may run only once per instance,
 * after the constructor.
 */
package com.dorbelia.mobile.bill.viewbinding.protop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoEditView;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;

public class BillDetailProductTotalInfoNormalViewBinding_ViewBinding implements Unbinder {
    /**
     * Holds the bound object until `unbind`, which nulls it; a null value means the bindings are
     * already cleared.
     */
    private BillDetailProductTotalInfoNormalViewBinding target;

    /**
     * Each clickable view is saved here as well as on the target, because `unbind` nulls the
     * target fields before it detaches the listeners.
     */
    private View tvVatClickView;
    private View tvVatAmtClickView;
    private View llProductListSortClickView;
    private View ivAddProductClickView;
    private View scanProductClickView;
    private View ivUpdownClickView;
    private View llHiddenListClickView;

    public BillDetailProductTotalInfoNormalViewBinding_ViewBinding(final BillDetailProductTotalInfoNormalViewBinding target, View source) {
        this.target = target;

        // One local is reused for every clickable view: the assignment inside each `castView` call
        // keeps the found view so the next lines can save it and set its listener.
        View view;
        // `findRequiredView` fails when the id is missing from `source`; the description string
        // naming the field and method is used in that error.
        target.tv_vat = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_vat, "field 'tv_vat' and method 'onTvVatClicked'"), R.id.tv_vat, "field 'tv_vat'", TextView.class);
        tvVatClickView = view;
        // The debouncing listener lets a tap through only when no other debounced tap is pending,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvVatClicked();
            }
        });
        target.tv_vat_amt = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_vat_amt, "field 'tv_vat_amt' and method 'onTvVatAmtClicked'"), R.id.tv_vat_amt, "field 'tv_vat_amt'", TextView.class);
        tvVatAmtClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvVatAmtClicked();
            }
        });
        // Views with no click method are found and cast in one step, and no listener field is kept
        // for them.
        target.rl_vat = Utils.findRequiredViewAsType(source, R.id.rl_vat, "field 'rl_vat'", RelativeLayout.class);
        target.iv_product_list_sort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort, "field 'iv_product_list_sort'", ImageView.class);
        target.tv_product_list = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tv_product_list'", TextView.class);
        target.tv_product_count = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tv_product_count'", TextView.class);
        target.ll_product_list_sort = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field 'll_product_list_sort' and method 'onIvProductListSortClicked'"), R.id.ll_product_list_sort, "field 'll_product_list_sort'", LinearLayout.class);
        llProductListSortClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvProductListSortClicked();
            }
        });
        target.iv_add_product = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'iv_add_product' and method 'onAddProductClicked'"), R.id.iv_add_product, "field 'iv_add_product'", ImageView.class);
        ivAddProductClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddProductClicked();
            }
        });
        // The scan view is stored as a plain `View`, so no cast is needed before the listener is
        // set.
        target.v_scan_product = view = Utils.findRequiredView(source, R.id.v_scan_product, "field 'v_scan_product' and method 'onScanProductClicked'");
        scanProductClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanProductClicked();
            }
        });
        target.tv_total_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_total_amt_label, "field 'tv_total_amt_label'", TextView.class);
        target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
        target.iv_updown = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_updown, "field 'iv_updown' and method 'onIvUpdownClicked'"), R.id.iv_updown, "field 'iv_updown'", ImageView.class);
        ivUpdownClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvUpdownClicked();
            }
        });
        // The hidden-list row and the arrow image both call `onIvUpdownClicked`, so tapping either
        // one toggles the list.
        target.ll_hidden_listView = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "field 'll_hidden_listView' and method 'onIvUpdownClicked'"), R.id.ll_hidden_listView, "field 'll_hidden_listView'", LinearLayout.class);
        llHiddenListClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvUpdownClicked();
            }
        });
        // These are custom view classes; the cast fails if the layout puts another class under
        // these ids.
        target.view_total_info = Utils.findRequiredViewAsType(source, R.id.view_total_info, "field 'view_total_info'", TotalInfoView.class);
        target.view_total_edit_info = Utils.findRequiredViewAsType(source, R.id.view_total_edit_info, "field 'view_total_edit_info'", TotalInfoEditView.class);
        target.pro_detail_products_view = Utils.findRequiredViewAsType(source, R.id.pro_detail_products_view, "field 'pro_detail_products_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any work, so a second
        // call finds null and throws.
        BillDetailProductTotalInfoNormalViewBinding target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_vat = null;
        target.tv_vat_amt = null;
        target.rl_vat = null;
        target.iv_product_list_sort = null;
        target.tv_product_list = null;
        target.tv_product_count = null;
        target.ll_product_list_sort = null;
        target.iv_add_product = null;
        target.v_scan_product = null;
        target.tv_total_amt_label = null;
        target.tv_total_amt = null;
        target.iv_updown = null;
        target.ll_hidden_listView = null;
        target.view_total_info = null;
        target.view_total_edit_info = null;
        target.pro_detail_products_view = null;

        // Each saved view drops its listener and is then released, so the handlers no longer hold
        // the target.
        tvVatClickView.setOnClickListener(null);
        tvVatClickView = null;
        tvVatAmtClickView.setOnClickListener(null);
        tvVatAmtClickView = null;
        llProductListSortClickView.setOnClickListener(null);
        llProductListSortClickView = null;
        ivAddProductClickView.setOnClickListener(null);
        ivAddProductClickView = null;
        scanProductClickView.setOnClickListener(null);
        scanProductClickView = null;
        ivUpdownClickView.setOnClickListener(null);
        ivUpdownClickView = null;
        llHiddenListClickView.setOnClickListener(null);
        llHiddenListClickView = null;
    }
}
