/*
 * Binds the client-editing fragment's views and click handlers in the ButterKnife style, and
 * releases them again. The constructor looks up each required view in source, assigns it to the
 * matching field of the target fragment, and attaches a debouncing click listener to five of those
 * views. All five listeners call the same target.onClick, so that method has to tell the clicks
 * apart by the clicked view. unbind must come after the constructor and at most once. It clears
 * the fragment's fields and removes every listener the constructor attached.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.file.PadMZFileView;
import com.dorbelia.pad.module.common.imagepicket.PadMZAttachmentView;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

/**
 * This holds the fragment only until unbind, and that null value marks the bindings as cleared.
 */
public class EditClientFragment_ViewBinding implements Unbinder {
    private EditClientFragment target;

    /**
     * The five views that received click listeners are kept here so unbind can detach them. Two of
     * them have no field on the fragment.
     */
    private View clientAddressView;
    private View advanceAmtView;
    private View writeOffView;
    private View rowView;
    private View layoutView;

    /**
     * A missing id makes a Utils lookup throw with the quoted field description, so every id must
     * exist in the layout behind source.
     */
    public EditClientFragment_ViewBinding(final EditClientFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        // The view is found once and then used twice: it is cast for the fragment field and it
        // also receives a click listener. The description string therefore names both uses.
        view = Utils.findRequiredView(source, R.id.ll_et_client_address, "field 'll_et_client_address' and method 'onClick'");
        target.ll_et_client_address = Utils.castView(view, R.id.ll_et_client_address, "field 'll_et_client_address'", LinearLayout.class);
        clientAddressView = view;
        // The debouncing listener filters out rapid repeat clicks before doClick runs, and then
        // hands the click to the fragment's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.et_client_fax = Utils.findRequiredViewAsType(source, R.id.et_client_fax, "field 'et_client_fax'", CursorLocationEdit.class);
        target.et_client_remark = Utils.findRequiredViewAsType(source, R.id.et_client_remark, "field 'et_client_remark'", CursorLocationEdit.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.et_client_phone = Utils.findRequiredViewAsType(source, R.id.et_client_phone, "field 'et_client_phone'", EditText.class);
        target.et_clientName = Utils.findRequiredViewAsType(source, R.id.et_clientName, "field 'et_clientName'", EditText.class);
        target.text_Names = Utils.findRequiredViewAsType(source, R.id.text_Names, "field 'text_Names'", TextView.class);
        target.et_client_email = Utils.findRequiredViewAsType(source, R.id.et_client_email, "field 'et_client_email'", CursorLocationEdit.class);
        target.et_client_back_phone = Utils.findRequiredViewAsType(source, R.id.et_client_back_phone, "field 'et_client_back_phone'", CursorLocationEdit.class);
        target.address_count = Utils.findRequiredViewAsType(source, R.id.address_count, "field 'address_count'", TextView.class);
        target.client_kind_text = Utils.findRequiredViewAsType(source, R.id.client_kind_text, "field 'client_kind_text'", TextView.class);
        target.client_kind = Utils.findRequiredViewAsType(source, R.id.client_kind, "field 'client_kind'", TextView.class);
        target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", ImageView.class);
        target.bind_purchase = Utils.findRequiredViewAsType(source, R.id.bind_purchase, "field 'bind_purchase'", TextView.class);
        target.rl_bind_purchase_part = Utils.findRequiredViewAsType(source, R.id.rl_bind_purchase_part, "field 'rl_bind_purchase_part'", RelativeLayout.class);
        // These divider lines are bound as plain View objects, with no cast check.
        target.line_bind_purchase = Utils.findRequiredView(source, R.id.line_bind_purchase, "field 'line_bind_purchase'");
        target.bind_purchase_text = Utils.findRequiredViewAsType(source, R.id.bind_purchase_text, "field 'bind_purchase_text'", TextView.class);
        target.bind_purchase_rightarrow = Utils.findRequiredViewAsType(source, R.id.bind_purchase_rightarrow, "field 'bind_purchase_rightarrow'", ImageView.class);
        target.rl_overdraft = Utils.findRequiredViewAsType(source, R.id.rl_overdraft, "field 'rl_overdraft'", ConstraintLayout.class);
        target.line_overdraft = Utils.findRequiredView(source, R.id.line_overdraft, "field 'line_overdraft'");
        target.et_client_overdraft = Utils.findRequiredViewAsType(source, R.id.et_client_overdraft, "field 'et_client_overdraft'", ThousandEditText.class);
        // tv_advance_amt and tv_write_off below follow the same find, cast and listen sequence as
        // the address row.
        view = Utils.findRequiredView(source, R.id.tv_advance_amt, "field 'tv_advance_amt' and method 'onClick'");
        target.tv_advance_amt = Utils.castView(view, R.id.tv_advance_amt, "field 'tv_advance_amt'", TextView.class);
        advanceAmtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write_off, "field 'tv_write_off' and method 'onClick'");
        target.tv_write_off = Utils.castView(view, R.id.tv_write_off, "field 'tv_write_off'", TextView.class);
        writeOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These two views are looked up by literal numeric ids instead of R constants, so the
        // numbers must match the ids in the inflated layout or the lookup throws.
        target.mzAttachmentView = Utils.findRequiredViewAsType(source, 2131296444, "field 'mzAttachmentView'", PadMZAttachmentView.class);
        target.fileView = Utils.findRequiredViewAsType(source, 2131297253, "field 'fileView'", PadMZFileView.class);
        // rl_client_kind and rl_bind_purchase get only a click handler and no fragment field, so
        // rowView and layoutView are the only references to them.
        view = Utils.findRequiredView(source, R.id.rl_client_kind, "method 'onClick'");
        rowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_purchase, "method 'onClick'");
        layoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * A second call throws because target was already cleared. target is set to null before the
     * fields are cleared, so a failure partway through still leaves the binding marked as done.
     */
    @Override
    public void unbind() {
        EditClientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set back to null here, so the fragment keeps
        // no references to views after unbind.
        target.toolbar = null;
        target.ll_et_client_address = null;
        target.et_client_fax = null;
        target.et_client_remark = null;
        target.listView = null;
        target.et_client_phone = null;
        target.et_clientName = null;
        target.text_Names = null;
        target.et_client_email = null;
        target.et_client_back_phone = null;
        target.address_count = null;
        target.client_kind_text = null;
        target.client_kind = null;
        target.iv_address = null;
        target.bind_purchase = null;
        target.rl_bind_purchase_part = null;
        target.line_bind_purchase = null;
        target.bind_purchase_text = null;
        target.bind_purchase_rightarrow = null;
        target.rl_overdraft = null;
        target.line_overdraft = null;
        target.et_client_overdraft = null;
        target.tv_advance_amt = null;
        target.tv_write_off = null;
        target.mzAttachmentView = null;
        target.fileView = null;

        // The saved view references are needed here because the fragment has no fields for two of
        // these views. Removing the listeners drops the anonymous classes that still capture the
        // fragment.
        clientAddressView.setOnClickListener(null);
        clientAddressView = null;
        advanceAmtView.setOnClickListener(null);
        advanceAmtView = null;
        writeOffView.setOnClickListener(null);
        writeOffView = null;
        rowView.setOnClickListener(null);
        rowView = null;
        layoutView.setOnClickListener(null);
        layoutView = null;
    }
}
