/*
 * Binds the entry form's views for a BaseFeeFragment2 and wires its clickable rows, using Butter
 * Knife's Unbinder contract. The constructor looks each view up in source by resource id, casts it
 * and stores it in the matching target field; a missing id or wrong type makes Butter Knife throw,
 * naming the description string passed in. Nine views also get a debouncing click listener that
 * forwards to target.onClick, and those views are kept here so unbind can detach them. Call unbind
 * once, when the fragment's view is torn down; it clears every target field, removes the
 * listeners, and throws if it is called again.
 */
package com.dorbelia.mobile.fragment.fee;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyGridView;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;

/**
 * Holds the fragment being bound and the views whose click listeners must later be removed.
 */
public class BaseFeeFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and uses that null to detect
     * a second unbind.
     */
    private BaseFeeFragment2 target;

    /**
     * Kept only so unbind can clear this view's listener; the view itself is never read for
     * anything else.
     */
    private View viewType;
    private View viewCancel;
    private View viewSubmit;
    private View viewFeeDetail;
    private View viewFeeType;
    private View viewFeePeople;
    private View viewFeeData;
    private View viewPay;
    private View viewReceive;

    /**
     * Field lookups and listener registration happen in one pass, so a single missing id stops the
     * binding and leaves no half-wired listener behind for that view.
     */
    public BaseFeeFragment2_ViewBinding(final BaseFeeFragment2 target, View source) {
        this.target = target;

        // Reused temporary holding the raw view for each id that needs a click listener.
        View view;
        target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
        target.et_amt = Utils.findRequiredViewAsType(source, R.id.et_amt, "field 'et_amt'", CursorLocationThousandsEdit.class);
        // Done in two steps, find then cast, because the uncast View is also needed to register
        // the listener and to store it for unbind.
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onClick'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", RelativeLayout.class);
        viewType = view;
        // Every listener calls the same target.onClick(v), so the fragment must tell the source
        // apart by v.getId(); the debouncing base drops a click that follows another one too
        // quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_fee_detail = Utils.findRequiredViewAsType(source, R.id.tv_fee_detail, "field 'tv_fee_detail'", TextView.class);
        target.tv_fee_type = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tv_fee_type'", TextView.class);
        target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
        target.tv_fee_people = Utils.findRequiredViewAsType(source, R.id.tv_fee_people, "field 'tv_fee_people'", TextView.class);
        target.tv_fee_data = Utils.findRequiredViewAsType(source, R.id.tv_fee_data, "field 'tv_fee_data'", DateView.class);
        target.rl_fee_num = Utils.findRequiredViewAsType(source, R.id.rl_fee_num, "field 'rl_fee_num'", RelativeLayout.class);
        target.tv_fee_num = Utils.findRequiredViewAsType(source, R.id.tv_fee_num, "field 'tv_fee_num'", CursorLocationEdit.class);
        // The target field is named remark, but it is bound to the view with id et_remark.
        target.remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remark'", CursorLocationEdit.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", RelativeLayout.class);
        target.type_linear = Utils.findRequiredViewAsType(source, R.id.type_linear, "field 'type_linear'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_print_number = Utils.findRequiredViewAsType(source, R.id.tv_print_number, "field 'tv_print_number'", TextView.class);
        target.tv_pay_label = Utils.findRequiredViewAsType(source, R.id.tv_pay_label, "field 'tv_pay_label'", TextView.class);
        target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
        target.file_view = Utils.findRequiredViewAsType(source, R.id.file_view, "field 'file_view'", MZFileView.class);

        //收支和互转
        target.layoutIncomeOutlay = Utils.findRequiredView(source, R.id.layout_income_outlay, "field 'layoutIncomeOutlay'");
        target.layoutInterchange = Utils.findRequiredView(source, R.id.layout_interchange, "field 'layoutInterchange'");
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvPayBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_balance, "field 'tvPayBalance'", ThousandsTextView.class);
        target.tvReceiveWay = Utils.findRequiredViewAsType(source, R.id.tv_receive_way, "field 'tvReceiveWay'", TextView.class);
        target.tvReceiveBalance = Utils.findRequiredViewAsType(source, R.id.tv_receive_balance, "field 'tvReceiveBalance'", ThousandsTextView.class);
        target.etInterchangeAmt = Utils.findRequiredViewAsType(source, R.id.et_interchange_amt, "field 'etInterchangeAmt'", CursorLocationThousandsEdit.class);
        target.tv_pay_way_charge_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_charge_mark, "field 'tv_pay_way_charge_mark'", TextView.class);
        target.tv_receive_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_receive_way_mark, "field 'tv_receive_way_mark'", TextView.class);

        //批量店铺选择
        target.rl_batch_shop = Utils.findRequiredViewAsType(source, R.id.rl_batch_shop, "field 'rl_batch_shop'", RelativeLayout.class);
        target.tv_batch_shop = Utils.findRequiredViewAsType(source, R.id.tv_batch_shop, "field 'tv_batch_shop'", TextView.class);
        target.iv_batch_shop_right = Utils.findRequiredViewAsType(source, R.id.iv_batch_shop_right, "field 'iv_batch_shop_right'", ImageView.class);

        // These six rows have no field on the target: they are looked up only to attach the click
        // listener, and only this binding keeps a reference to them.
        view = Utils.findRequiredView(source, R.id.rl_fee_detail, "method 'onClick'");
        viewFeeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_type, "method 'onClick'");
        viewFeeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_people, "method 'onClick'");
        viewFeePeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fee_data, "method 'onClick'");
        viewFeeData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_pay, "method 'onClick'");
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_receive, "method 'onClick'");
        viewReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the cleanup below runs.
        BaseFeeFragment2 target = this.target;
        // A second unbind fails here instead of dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the fragment so it no longer refers to the destroyed view
        // tree.
        target.type_name = null;
        target.et_amt = null;
        target.type = null;
        target.tv_fee_detail = null;
        target.tv_fee_type = null;
        target.tv_pay_way_mark = null;
        target.tv_fee_people = null;
        target.tv_fee_data = null;
        target.rl_fee_num = null;
        target.tv_fee_num = null;
        target.remark = null;
        target.fragment = null;
        target.type_linear = null;
        target.tv_cancel = null;
        target.tv_submit = null;
        target.tv_print_number = null;
        target.tv_pay_label = null;

        target.mzav_attachment = null;
        target.file_view = null;

        target.layoutIncomeOutlay = null;
        target.layoutInterchange = null;
        target.tvPayWay = null;
        target.tvPayBalance = null;
        target.tvReceiveWay = null;
        target.tvReceiveBalance = null;
        target.etInterchangeAmt = null;
        target.tv_pay_way_charge_mark = null;
        target.tv_receive_way_mark = null;

        target.rl_batch_shop = null;
        target.tv_batch_shop = null;
        target.iv_batch_shop_right = null;

        // These nine references are never null here, because the constructor would have thrown
        // before finishing if any lookup had failed.
        viewType.setOnClickListener(null);
        viewType = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewFeeDetail.setOnClickListener(null);
        viewFeeDetail = null;
        viewFeeType.setOnClickListener(null);
        viewFeeType = null;
        viewFeePeople.setOnClickListener(null);
        viewFeePeople = null;
        viewFeeData.setOnClickListener(null);
        viewFeeData = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewReceive.setOnClickListener(null);
        viewReceive = null;
    }
}
