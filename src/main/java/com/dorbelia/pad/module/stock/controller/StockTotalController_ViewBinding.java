/*
 * Wires the totals controller to its layout with ButterKnife. The constructor looks up each view
 * by id, stores it in the controller's field, and gives the toggle button, eye icon and negative
 * icon debounced click listeners that all forward to the controller's single onClick. unbind
 * reverses this by nulling the controller's fields and removing the listeners; it may run only
 * once per binding.
 */
package com.dorbelia.pad.module.stock.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class StockTotalController_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private StockTotalController target;
    /**
     * The clickable views are kept here so unbind can detach their listeners after the
     * controller's fields are cleared.
     */
    private View viewBtnHorizontal;
    private View viewImgEye;
    private View viewImgNegative;

    public StockTotalController_ViewBinding(final StockTotalController target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the layout lacks the id, so a missing view fails at bind time
        // instead of later in the controller.
        view = Utils.findRequiredView(source, R.id.btn_horizontal, "field 'btnHorizontal' and method 'onClick'");
        target.btnHorizontal = Utils.castView(view, R.id.btn_horizontal, "field 'btnHorizontal'", AppCompatButton.class);
        viewBtnHorizontal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_stock_title, "field 'layStockTitle'");
        target.layStockTitle = view;
        view = Utils.findRequiredView(source, R.id.lay_stock_horizontal_title, "field 'layStockHorizontalTitle'");
        target.layStockHorizontalTitle = view;
        view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onClick'");
        target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", AppCompatImageView.class);
        viewImgEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views take no clicks, so they are looked up and cast in a single call and not kept
        // here.
        target.txvTotalBox = Utils.findRequiredViewAsType(source, R.id.txv_total_box, "field 'txvTotalBox'", AppCompatTextView.class);
        target.txvTotalMatch = Utils.findRequiredViewAsType(source, R.id.txv_total_match, "field 'txvTotalMatch'", AppCompatTextView.class);
        target.txvTotal = Utils.findRequiredViewAsType(source, R.id.txv_total, "field 'txvTotal'", AppCompatTextView.class);
        target.txvTotalPrice = Utils.findRequiredViewAsType(source, R.id.txv_total_price, "field 'txvTotalPrice'", AppCompatTextView.class);
        target.txvAvailableInventory = Utils.findRequiredViewAsType(source, R.id.txv_available_inventory, "field 'txvAvailableInventory'", AppCompatTextView.class);
        target.txvTransportationInventory = Utils.findRequiredViewAsType(source, R.id.txv_transportation_inventory, "field 'txvTransportationInventory'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.img_negative, "field 'imgNegative' and method 'onClick'");
        target.imgNegative = Utils.castView(view, R.id.img_negative, "field 'imgNegative'", AppCompatImageView.class);
        viewImgNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txvCount = Utils.findRequiredViewAsType(source, R.id.txv_count, "field 'txvCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        StockTotalController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding counts as released even if a later step fails.
        this.target = null;

        target.btnHorizontal = null;
        target.layStockTitle = null;
        target.layStockHorizontalTitle = null;
        target.imgEye = null;
        target.txvTotalBox = null;
        target.txvTotalMatch = null;
        target.txvTotal = null;
        target.txvTotalPrice = null;
        target.txvAvailableInventory = null;
        target.txvTransportationInventory = null;
        target.imgNegative = null;
        target.txvCount = null;

        // Detaching the listeners stops clicks from reaching a controller whose view fields are
        // already null.
        viewBtnHorizontal.setOnClickListener(null);
        viewBtnHorizontal = null;
        viewImgEye.setOnClickListener(null);
        viewImgEye = null;
        viewImgNegative.setOnClickListener(null);
        viewImgNegative = null;
    }
}
