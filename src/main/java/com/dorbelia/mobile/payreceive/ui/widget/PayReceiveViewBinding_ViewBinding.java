/*
 * Binds the views of a PayReceiveViewBinding's layout to its fields by resource id. Clicks from
 * batch_date_rl, batch_type_rl, tv_common_cancel, tv_common_save, tv_common_save_pay, ll_branch
 * and ll_branch_cont all go to the target's onClick. The constructor runs every lookup at once, so
 * the source layout must hold each id with the class named here, including DateView,
 * SpecialListView, CursorLocationEdit, SlideSwitch and the nested PayReceiveSectionView and
 * PayReceiveHeadView. unbind nulls the target's fields, then detaches the seven listeners, and may
 * run only once per instance.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CommonHeadView;
import com.dorbelia.mobile.view.SpecialListView;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.DateView;

public class PayReceiveViewBinding_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null here as a repeat call and
     * rejects it.
     */
    private PayReceiveViewBinding target;

    /**
     * The binding's own copies of the seven clicked views. unbind needs them because it nulls the
     * target's fields before removing listeners, so reading those fields at that point would find
     * null.
     */
    private View viewTvCommonCancel;
    private View viewTvCommonSave;
    private View viewLlBranch;
    private View viewBatchDateRl;
    private View viewBatchTypeRl;
    private View viewTvCommonSavePay;
    private View viewLlBranchCont;

    /**
     * Lookups run in a fixed order. Each throws IllegalStateException naming the field when its id
     * is missing or its view has another class, and fields bound before such a failure stay set on
     * the target.
     */
    public PayReceiveViewBinding_ViewBinding(final PayReceiveViewBinding target, View source) {
        this.target = target;

        View view;
        target.commonHeadView = Utils.findRequiredViewAsType(source, R.id.common_head_view, "field 'commonHeadView'", CommonHeadView.class);
        target.batch_clientName = Utils.findRequiredViewAsType(source, R.id.batch_clientName, "field 'batch_clientName'", TextView.class);
        target.batch_actual_clientName = Utils.findRequiredViewAsType(source, R.id.batch_actual_clientName, "field 'batch_actual_clientName'", TextView.class);
        // Clickable views are fetched with findRequiredView first and cast second, so one lookup
        // yields both the typed field and the listener source.
        view = Utils.findRequiredView(source, R.id.batch_date_rl, "field 'batch_date_rl' and method 'onClick'");
        target.batch_date_rl = Utils.castView(view, R.id.batch_date_rl, "field 'batch_date_rl'", RelativeLayout.class);
        viewBatchDateRl = view;
        // Every listener forwards to the same onClick, leaving the target to branch on the clicked
        // view. DebouncingOnClickListener ignores a click that arrives while a previous one's
        // re-enable is still queued on the main thread, and that gate is shared by all listeners
        // of this kind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.batch_type_rl, "field 'batch_type_rl' and method 'onClick'");
        // castView checks each row's class separately. This row must be a LinearLayout in the
        // layout, while the date row above must be a RelativeLayout.
        target.batch_type_rl = Utils.castView(view, R.id.batch_type_rl, "field 'batch_type_rl'", LinearLayout.class);
        viewBatchTypeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.batch_date = Utils.findRequiredViewAsType(source, R.id.batch_date, "field 'batch_date'", TextView.class);
        // Among the date views only batch_actual_date is a DateView. The lookup fails if the
        // layout places a plain TextView at this id.
        target.batch_actual_date = Utils.findRequiredViewAsType(source, R.id.batch_actual_date, "field 'batch_actual_date'", DateView.class);
        target.batch_type = Utils.findRequiredViewAsType(source, R.id.batch_type, "field 'batch_type'", TextView.class);
        target.batch_actualtype = Utils.findRequiredViewAsType(source, R.id.batch_actualtype, "field 'batch_actualtype'", TextView.class);
        target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
        target.batch_amtList = Utils.findRequiredViewAsType(source, R.id.batch_amtList, "field 'batch_amtList'", TextView.class);
        target.batch_noAmt = Utils.findRequiredViewAsType(source, R.id.batch_noAmt, "field 'batch_noAmt'", TextView.class);
        target.batch_list = Utils.findRequiredViewAsType(source, R.id.batch_list, "field 'batch_list'", SpecialListView.class);
        target.batch_remark = Utils.findRequiredViewAsType(source, R.id.batch_remark, "field 'batch_remark'", CursorLocationEdit.class);
        // Bound as an untyped View, so any view class is accepted for deal_list_section. The same
        // holds for the other fields set straight from findRequiredView, such as iv_branch_arrow,
        // ll_online_payment, v_online_divider, ll_has_paid and ll_bottom_operate.
        target.dealListSection = Utils.findRequiredView(source, R.id.deal_list_section, "field 'dealListSection'");
        // The section and head views are only located and stored here. Their own child views are
        // not bound by this constructor.
        target.payreceiveSectionview = Utils.findRequiredViewAsType(source, R.id.id_payreceive_sectionview, "field 'payreceiveSectionview'", PayReceiveSectionView.class);
        target.payreceiveHeadview = Utils.findRequiredViewAsType(source, R.id.batch_headview, "field 'payreceiveHeadview'", PayReceiveHeadView.class);
        view = Utils.findRequiredView(source, R.id.tv_common_cancel, "field 'tv_common_cancel' and method 'onClick'");
        target.tv_common_cancel = Utils.castView(view, R.id.tv_common_cancel, "field 'tv_common_cancel'", TextView.class);
        viewTvCommonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_common_save, "field 'tv_common_save' and method 'onClick'");
        target.tv_common_save = Utils.castView(view, R.id.tv_common_save, "field 'tv_common_save'", TextView.class);
        viewTvCommonSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
        target.mz_fileview = Utils.findRequiredViewAsType(source, R.id.mz_fileview, "field 'mz_fileview'", MZFileView.class);
        // ForbiddenFrameView and ForbiddenLinearLayout are used without an import, so they resolve
        // from this package. list_head and list_foot below must both be ForbiddenLinearLayout
        // instances.
        target.id_ForbiddenFrameView = Utils.findRequiredViewAsType(source, R.id.id_ForbiddenFrameView, "field 'id_ForbiddenFrameView'", ForbiddenFrameView.class);
        target.tv_print_number = Utils.findRequiredViewAsType(source, R.id.tv_print_number, "field 'tv_print_number'", TextView.class);
        target.list_head = Utils.findRequiredViewAsType(source, R.id.list_head, "field 'list_head'", ForbiddenLinearLayout.class);
        target.list_foot = Utils.findRequiredViewAsType(source, R.id.list_foot, "field 'list_foot'", ForbiddenLinearLayout.class);
        target.id_list_container = Utils.findRequiredViewAsType(source, R.id.id_list_container, "field 'id_list_container'", LinearLayout.class);
        target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
        // ll_branch and ll_branch_cont are stored without castView, so the target receives them as
        // plain View and any class is allowed for these ids.
        view = Utils.findRequiredView(source, R.id.ll_branch, "field 'll_branch' and method 'onClick'");
        target.ll_branch = view;
        viewLlBranch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_branch_arrow = Utils.findRequiredView(source, R.id.iv_branch_arrow, "field 'iv_branch_arrow'");
        target.tv_branch_list = Utils.findRequiredViewAsType(source, R.id.tv_branch_list, "field 'tv_branch_list'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_branch_cont, "field 'll_branch_cont' and method 'onClick'");
        target.ll_branch_cont = view;
        viewLlBranchCont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_branch_cont_arrow = Utils.findRequiredView(source, R.id.iv_branch_cont_arrow, "field 'iv_branch_cont_arrow'");
        target.ll_online_payment = Utils.findRequiredView(source, R.id.ll_online_payment, "field 'll_online_payment'");
        // Typed as SlideSwitch, the same widget class that the section view's binding uses for
        // slideChargeAgainst.
        target.slide_online_payment = Utils.findRequiredViewAsType(source, R.id.slide_online_payment, "field 'slide_online_payment'", SlideSwitch.class);
        target.v_online_divider = Utils.findRequiredView(source, R.id.v_online_divider, "field 'v_online_divider'");
        // The third action button alongside cancel and save. Like them, its click reaches onClick
        // with this view as the argument.
        view = Utils.findRequiredView(source, R.id.tv_common_save_pay, "field 'tv_common_save_pay' and method 'onClick'");
        target.tv_common_save_pay = Utils.castView(view, R.id.tv_common_save_pay, "field 'tv_common_save_pay'", TextView.class);
        viewTvCommonSavePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining fields are display-only: no listener is attached to them, so unbind only
        // has to null them.
        target.ll_has_paid = Utils.findRequiredView(source, R.id.ll_has_paid, "field 'll_has_paid'");
        target.ll_wait_pay = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'll_wait_pay'");
        target.tv_pay_way_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_status, "field 'tv_pay_way_status'", TextView.class);
        target.batch_flow_Amt = Utils.findRequiredViewAsType(source, R.id.batch_flow_Amt, "field 'batch_flow_Amt'", TextView.class);
        target.ll_bottom_operate = Utils.findRequiredView(source, R.id.ll_bottom_operate, "field 'll_bottom_operate'");
    }

    @Override
    public void unbind() {
        PayReceiveViewBinding target = this.target;
        // The check runs before anything is cleared, so a repeated call throws without changing
        // any state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is nulled, which drops the target's references into
        // the view tree. Views without listeners need nothing beyond this.
        target.commonHeadView = null;
        target.batch_clientName = null;
        target.batch_actual_clientName = null;
        target.batch_date_rl = null;
        target.batch_type_rl = null;
        target.batch_date = null;
        target.batch_actual_date = null;
        target.batch_type = null;
        target.batch_actualtype = null;
        target.tv_pay_way_mark = null;
        target.batch_amtList = null;
        target.batch_noAmt = null;
        target.batch_list = null;
        target.batch_remark = null;
        target.dealListSection = null;
        target.payreceiveSectionview = null;
        target.payreceiveHeadview = null;
        target.tv_common_cancel = null;
        target.tv_common_save = null;
        target.mzav_attachment = null;
        target.mz_fileview = null;
        target.id_ForbiddenFrameView = null;
        target.tv_print_number = null;
        target.list_head = null;
        target.list_foot = null;
        target.id_list_container = null;
        target.tv_branch = null;
        target.ll_branch = null;
        target.iv_branch_arrow = null;
        target.tv_branch_list = null;
        target.ll_branch_cont = null;
        target.iv_branch_cont_arrow = null;
        target.ll_online_payment = null;
        target.slide_online_payment = null;
        target.v_online_divider = null;
        target.tv_common_save_pay = null;
        target.ll_has_paid = null;
        target.ll_wait_pay = null;
        target.tv_pay_way_status = null;
        target.batch_flow_Amt = null;
        target.ll_bottom_operate = null;

        // Listeners come off through the binding's own references rather than the now-null target
        // fields. Each reference is cleared afterwards, releasing the anonymous listeners that
        // capture the target.
        viewBatchDateRl.setOnClickListener(null);
        viewBatchDateRl = null;
        viewBatchTypeRl.setOnClickListener(null);
        viewBatchTypeRl = null;
        viewTvCommonCancel.setOnClickListener(null);
        viewTvCommonCancel = null;
        viewTvCommonSave.setOnClickListener(null);
        viewTvCommonSave = null;
        viewLlBranch.setOnClickListener(null);
        viewLlBranch = null;
        viewLlBranchCont.setOnClickListener(null);
        viewLlBranchCont = null;
        viewTvCommonSavePay.setOnClickListener(null);
        viewTvCommonSavePay = null;
    }
}
