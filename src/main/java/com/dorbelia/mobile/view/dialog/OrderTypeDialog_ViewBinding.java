package com.dorbelia.mobile.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of OrderTypeDialog by id and its clicks.
 */
public class OrderTypeDialog_ViewBinding implements Unbinder {
    private OrderTypeDialog target;

    private View viewPositiveButton;
    private View viewNegativeButton;

    public OrderTypeDialog_ViewBinding(final OrderTypeDialog target, View source) {
        this.target = target;

        View view;
        target.orderTypeView = Utils.findRequiredViewAsType(source, R.id.orderTypeView, "field 'orderTypeView'", com.zalvania.base.view.orderType.OrderTypeView.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", android.widget.Button.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", android.widget.Button.class);
        view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onButtonClick'");
        viewPositiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onButtonClick'");
        viewNegativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTypeView = null;
        target.positiveButton = null;
        target.negativeButton = null;
        viewPositiveButton.setOnClickListener(null);
        viewPositiveButton = null;
        viewNegativeButton.setOnClickListener(null);
        viewNegativeButton = null;
    }
}
