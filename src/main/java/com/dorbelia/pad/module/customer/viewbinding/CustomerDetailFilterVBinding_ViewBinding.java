/*
 * Binds the views of CustomerDetailFilterVBinding in the ButterKnife manner: each view is looked
 * up in the source view by id, cast to its field type and written into the target's fields. The
 * five clickable views get DebouncingOnClickListener wrappers that forward to target.onClick, and
 * references to them are kept so unbind can detach those listeners. After unbind the instance is
 * spent, and a second call throws.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.view.ToolbarTitle;

public class CustomerDetailFilterVBinding_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null.
     */
    private CustomerDetailFilterVBinding target;

    /**
     * Kept only so unbind can remove the click listeners from the same view instances.
     */
    private View printBatchView;
    private View printCancelView;
    private View printConfirmView;
    private View createView;
    private View listButtonView;

    /**
     * Each findRequired call throws IllegalStateException if the id is missing or the view has the
     * wrong type, using the quoted description in the message, so a layout without any of these
     * views fails here.
     */
    public CustomerDetailFilterVBinding_ViewBinding(final CustomerDetailFilterVBinding target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131296839, "field 'toolbarTitle'", ToolbarTitle.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, 2131296851, "field 'dateRangeView'", PadDateRangeView.class);
        target.searchView = Utils.findRequiredViewAsType(source, 2131300201, "field 'searchView'", TitleSimpleSelectView.class);
        target.print_batch = Utils.findRequiredViewAsType(source, 2131299384, "field 'print_batch'", TextView.class);
        // Looked up as a plain View first so the same instance can be cast into the field and also
        // receive the click listener.
        View printBatchView = Utils.findRequiredView(source, 2131297278, "field 'fl_print_batch' and method 'onClick'");
        target.fl_print_batch = Utils.castView(printBatchView, 2131297278, "field 'fl_print_batch'", FrameLayout.class);
        this.printBatchView = printBatchView;
        printBatchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View printCancelView = Utils.findRequiredView(source, 2131299386, "field 'print_cancel' and method 'onClick'");
        target.print_cancel = Utils.castView(printCancelView, 2131299386, "field 'print_cancel'", TextView.class);
        this.printCancelView = printCancelView;
        printCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View printConfirmView = Utils.findRequiredView(source, 2131299389, "field 'print_confirm' and method 'onClick'");
        target.print_confirm = Utils.castView(printConfirmView, 2131299389, "field 'print_confirm'", TextView.class);
        this.printConfirmView = printConfirmView;
        printConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.sale_create = Utils.findRequiredViewAsType(source, 2131300072, "field 'sale_create'", TextView.class);
        View createView = Utils.findRequiredView(source, 2131297282, "field 'fl_sale_create' and method 'onClick'");
        target.fl_sale_create = Utils.castView(createView, 2131297282, "field 'fl_sale_create'", FrameLayout.class);
        this.createView = createView;
        createView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The filter trigger has a click handler but no field in the target, so only the listener
        // reference is kept.
        View listButtonView = Utils.findRequiredView(source, 2131300077, "method 'onClick'");
        this.listButtonView = listButtonView;
        listButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and then clears it, so a second unbind fails fast on the null
        // check.
        CustomerDetailFilterVBinding target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the binding holds no view references after unbind.
        target.toolbarTitle = null;
        target.dateRangeView = null;
        target.searchView = null;
        target.print_batch = null;
        target.fl_print_batch = null;
        target.print_cancel = null;
        target.print_confirm = null;
        target.sale_create = null;
        target.fl_sale_create = null;

        // Detaches each forwarding listener before dropping the reference, so later taps no longer
        // reach target.onClick.
        this.printBatchView.setOnClickListener(null);
        this.printBatchView = null;
        this.printCancelView.setOnClickListener(null);
        this.printCancelView = null;
        this.printConfirmView.setOnClickListener(null);
        this.printConfirmView = null;
        this.createView.setOnClickListener(null);
        this.createView = null;
        this.listButtonView.setOnClickListener(null);
        this.listButtonView = null;
    }
}
