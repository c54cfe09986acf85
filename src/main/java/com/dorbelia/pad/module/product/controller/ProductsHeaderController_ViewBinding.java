/*
 * Binds the product header controller to its layout. The constructor looks up six views in the
 * source view by resource id and stores them in the controller's fields. Five of those views
 * forward their clicks, through a debouncing listener, to the controller's single onClick method,
 * which tells them apart by the view it receives. unbind may run only once; it nulls the fields
 * and detaches every listener.
 */
package com.dorbelia.pad.module.product.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadSearchBar;

public class ProductsHeaderController_ViewBinding implements Unbinder {
    private ProductsHeaderController target;
    /**
     * These private references to the clickable views are kept apart from the controller's fields,
     * so unbind can still detach the listeners after it has nulled those fields.
     */
    private View viewBtnFilter;
    private View viewTxvCancel;
    private View viewTxvConfirm;
    private View viewBtnBatch;
    private View viewLayCreate;

    /** 查找并绑定子控件，注册点击监听。 */
    public ProductsHeaderController_ViewBinding(ProductsHeaderController target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its variants throw if the id is absent from source, and castView
        // throws on a wrong view type, so a layout missing any of these views fails here instead
        // of leaving a null field.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", PadSearchBar.class);
        view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", PadButtonArrowView.class);
        viewBtnFilter = view;
        // All five listeners call the same target.onClick with the clicked view, and the
        // debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_cancel, "field 'txvCancel' and method 'onClick'");
        target.txvCancel = Utils.castView(view, R.id.txv_cancel, "field 'txvCancel'", AppCompatTextView.class);
        viewTxvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_confirm, "field 'txvConfirm' and method 'onClick'");
        target.txvConfirm = Utils.castView(view, R.id.txv_confirm, "field 'txvConfirm'", AppCompatTextView.class);
        viewTxvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_batch, "field 'btnBatch' and method 'onClick'");
        target.btnBatch = Utils.castView(view, R.id.btn_batch, "field 'btnBatch'", PadButtonArrowView.class);
        viewBtnBatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_create, "field 'layCreate' and method 'onClick'");
        // layCreate is kept as a plain View, so no cast step is needed for it.
        target.layCreate = view;
        viewLayCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductsHeaderController target = this.target;
        // A null target means unbind has already run, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.btnFilter = null;
        target.txvCancel = null;
        target.txvConfirm = null;
        target.btnBatch = null;
        target.layCreate = null;
        // Removing the listeners drops the anonymous classes' captured reference to the
        // controller, so these views no longer keep it reachable.
        viewBtnFilter.setOnClickListener(null);
        viewBtnFilter = null;
        viewTxvCancel.setOnClickListener(null);
        viewTxvCancel = null;
        viewTxvConfirm.setOnClickListener(null);
        viewTxvConfirm = null;
        viewBtnBatch.setOnClickListener(null);
        viewBtnBatch = null;
        viewLayCreate.setOnClickListener(null);
        viewLayCreate = null;
    }
}
