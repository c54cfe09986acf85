/*
 * Binds a StockHeaderController to its layout: each view is looked up by id in source and stored
 * in the controller's fields, and seven buttons get click listeners that all call the controller's
 * single onClick. The constructor does all lookups at once, and Butter Knife's required-view
 * lookups throw if an id is absent or the view has another type. unbind reverses the work and may
 * run only once: it clears the controller's fields and then detaches each button's listener
 * through references this class keeps.
 */
package com.dorbelia.pad.module.stock.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadPageIndicator;
import com.dorbelia.pad.widget.view.PadSearchBar;

public class StockHeaderController_ViewBinding implements Unbinder {
    /**
     * Holds the controller until unbind; null afterwards marks the bindings as cleared.
     */
    private StockHeaderController target;

    /**
     * This and the six View fields below keep the clickable views so unbind can detach their
     * listeners even after the controller's own fields are nulled.
     */
    private View btnFilterView;

    private View btnWarehouseView;

    private View btnMergeView;

    private View btnCloseView;

    private View btnConfirmView;

    private View btnPrintLabelView;

    private View btnTransferView;

    public StockHeaderController_ViewBinding(final StockHeaderController target, View source) {
        this.target = target;

        // The search bar is bound without a listener, so it takes no part in onClick.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", PadSearchBar.class);
        View view;
        // The description names both the field and the method; Butter Knife uses it in the
        // exception text when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", PadButtonArrowView.class);
        btnFilterView = view;
        // A debouncing listener drops a repeat click that arrives before the previous one has been
        // handled, so onClick is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every button shares this onClick, so the controller must tell them apart by
                // v.getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_warehouse, "field 'btnWarehouse' and method 'onClick'");
        target.btnWarehouse = Utils.castView(view, R.id.btn_warehouse, "field 'btnWarehouse'", PadButtonArrowView.class);
        btnWarehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_merge, "field 'btnMerge' and method 'onClick'");
        target.btnMerge = Utils.castView(view, R.id.btn_merge, "field 'btnMerge'", PadButtonArrowView.class);
        btnMergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        // From btnClose on, the buttons are cast to AppCompatTextView instead of
        // PadButtonArrowView; the layout must declare matching types or the cast throws.
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatTextView.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatTextView.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_print_label, "field 'btnPrintLabel' and method 'onClick'");
        target.btnPrintLabel = Utils.castView(view, R.id.btn_print_label, "field 'btnPrintLabel'", AppCompatTextView.class);
        btnPrintLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClick'");
        target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", AppCompatTextView.class);
        btnTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The type list and page indicator are bound without click handling.
        target.productsType = Utils.findRequiredViewAsType(source, R.id.products_type, "field 'productsType'", RecyclerView.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", PadPageIndicator.class);
    }

    @Override
    public void unbind() {
        StockHeaderController target = this.target;
        // A second unbind call fails here instead of touching fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.btnFilter = null;
        target.btnWarehouse = null;
        target.btnMerge = null;
        target.btnClose = null;
        target.btnConfirm = null;
        target.btnPrintLabel = null;
        target.btnTransfer = null;
        target.productsType = null;
        target.pageIndicator = null;

        // Clearing the listeners drops the anonymous listeners that hold the controller, so the
        // views no longer reach it.
        btnFilterView.setOnClickListener(null);
        btnFilterView = null;
        btnWarehouseView.setOnClickListener(null);
        btnWarehouseView = null;
        btnMergeView.setOnClickListener(null);
        btnMergeView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnPrintLabelView.setOnClickListener(null);
        btnPrintLabelView = null;
        btnTransferView.setOnClickListener(null);
        btnTransferView = null;
    }
}
