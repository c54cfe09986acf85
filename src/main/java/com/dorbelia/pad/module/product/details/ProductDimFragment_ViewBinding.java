/*
 * Binds ProductDimFragment's toolbar, both grids and the select radio from the inflated view, and
 * sends radio clicks to fragment.onClick. unbind clears those fields and the listener.
 */
package com.dorbelia.pad.module.product.details;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductDimFragment_ViewBinding implements Unbinder {
    private ProductDimFragment fragment;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View selectRadioView;

    public ProductDimFragment_ViewBinding(final ProductDimFragment fragment, View source) {
        this.fragment = fragment;

        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        fragment.specGridView = Utils.findRequiredViewAsType(source, R.id.specGridView, "field 'specGridView'", GridView.class);
        fragment.colorGridView = Utils.findRequiredViewAsType(source, R.id.colorGridView, "field 'colorGridView'", GridView.class);
        // Throws when the view is missing; the description text goes into that error message.
        View view = Utils.findRequiredView(source, R.id.selectRadio, "field 'selectRadio' and method 'onClick'");
        fragment.selectRadio = Utils.castView(view, R.id.selectRadio, "field 'selectRadio'", SelectRadio.class);
        selectRadioView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the fragment.
        selectRadioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDimFragment target = fragment;
        // A second unbind fails here because fragment was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.toolbar = null;
        target.specGridView = null;
        target.colorGridView = null;
        target.selectRadio = null;

        // Removing the listener stops the view from holding a reference back to the fragment.
        selectRadioView.setOnClickListener(null);
        selectRadioView = null;
    }
}
