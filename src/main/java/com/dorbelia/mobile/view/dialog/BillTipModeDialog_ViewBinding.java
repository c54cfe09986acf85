package com.dorbelia.mobile.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of BillTipModeDialog by id and its clicks.
 */
public class BillTipModeDialog_ViewBinding implements Unbinder {
    private BillTipModeDialog target;

    private View viewLlSelectItem;
    private View viewLlSelectItem2;
    private View viewPositiveButton;
    private View viewNegativeButton;

    public BillTipModeDialog_ViewBinding(final BillTipModeDialog target, View source) {
        this.target = target;

        View view;
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", android.widget.TextView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", android.widget.TextView.class);
        target.itemTitle2 = Utils.findRequiredViewAsType(source, R.id.item_title2, "field 'itemTitle2'", android.widget.TextView.class);
        target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", android.widget.ImageView.class);
        target.ivRadio2 = Utils.findRequiredViewAsType(source, R.id.iv_radio2, "field 'ivRadio2'", android.widget.ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_item, "method 'onViewClicked'");
        viewLlSelectItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_item2, "method 'onViewClicked'");
        viewLlSelectItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onViewClicked'");
        viewPositiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onViewClicked'");
        viewNegativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BillTipModeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.itemTitle = null;
        target.itemTitle2 = null;
        target.ivRadio = null;
        target.ivRadio2 = null;
        viewLlSelectItem.setOnClickListener(null);
        viewLlSelectItem = null;
        viewLlSelectItem2.setOnClickListener(null);
        viewLlSelectItem2 = null;
        viewPositiveButton.setOnClickListener(null);
        viewPositiveButton = null;
        viewNegativeButton.setOnClickListener(null);
        viewNegativeButton = null;
    }
}
