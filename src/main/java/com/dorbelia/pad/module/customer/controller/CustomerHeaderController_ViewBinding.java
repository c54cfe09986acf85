/*
 * Connects a CustomerHeaderController to the views inside a header layout and wires up its click
 * handling. The constructor looks up every required view in the given source view by resource id
 * and stores it in the controller's fields. It also attaches a debouncing click listener to 15
 * views, and every one of those listeners forwards to the controller's single onClick method.
 * unbind reverses all of it: it clears the controller's view fields and detaches each listener,
 * and it can run only once.
 */
package com.dorbelia.pad.module.customer.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadDateRangeView;
import com.dorbelia.pad.widget.view.PadSearchBar;

/**
 * Implements Unbinder so the owner can release the header views through unbind once the header is
 * no longer shown.
 */
public class CustomerHeaderController_ViewBinding implements Unbinder {
    /**
     * Holds the controller while the bindings are live. unbind sets it to null, and that null is
     * how a repeated unbind is detected.
     */
    private CustomerHeaderController target;

    /**
     * Keeps its own reference to every view that gets a click listener. unbind has already nulled
     * the controller's copies by the time it removes listeners, and some of these views are never
     * stored on the controller at all.
     */
    private View viewImgContractTip;
    private View viewImgDeliveriedTip;
    private View viewImgPrereceivablesTip;
    private View viewImgUnreceivablesTip;
    private View viewImgReceivablesedTip;
    private View viewBtnFilter;
    private View viewBtnBatch;
    private View viewTxvCancel;
    private View viewTxvConfirm;
    private View viewLayCreate;
    private View viewLinkContractAmt;
    private View viewLinkDeliveryAmt;
    private View viewLinkPrerecvblesAmt;
    private View viewLinkUnrecvblesAmt;
    private View viewLinkRecvbledAmt;

    /**
     * Does every lookup immediately, so a layout missing any listed id fails here in the
     * constructor rather than later. The quoted description strings only feed the library's error
     * message, naming the field or method that needed the view.
     */
    public CustomerHeaderController_ViewBinding(final CustomerHeaderController target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if no view with this id exists under
        // source; it never leaves the field null.
        target.layTotalMoney = Utils.findRequiredView(source, R.id.lay_total_money, "field 'layTotalMoney'");
        View view;
        // One lookup serves two purposes, the controller field and the click binding, so the same
        // View object is stored in both places.
        view = Utils.findRequiredView(source, R.id.img_contract_tip, "field 'imgContractTip' and method 'onClick'");
        target.imgContractTip = view;
        viewImgContractTip = view;
        // DebouncingOnClickListener drops a click that comes while another debounced click from
        // the same frame is still pending. A fast double tap therefore reaches onClick once, not
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All bound views share this one handler, so onClick has to tell them apart, for
                // example by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_deliveried_tip, "field 'imgDeliveriedTip' and method 'onClick'");
        target.imgDeliveriedTip = view;
        viewImgDeliveriedTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_prereceivables_tip, "field 'imgPrereceivablesTip' and method 'onClick'");
        target.imgPrereceivablesTip = view;
        viewImgPrereceivablesTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unreceivables_tip, "field 'imgUnreceivablesTip' and method 'onClick'");
        target.imgUnreceivablesTip = view;
        viewImgUnreceivablesTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_receivabledet_tip, "field 'imgReceivablesedTip' and method 'onClick'");
        target.imgReceivablesedTip = view;
        viewImgReceivablesedTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType also checks the type, so a view with this id that is not an
        // AppCompatTextView raises IllegalStateException instead of a ClassCastException later on.
        target.txvContractAmt = Utils.findRequiredViewAsType(source, R.id.txv_contract_amt, "field 'txvContractAmt'", AppCompatTextView.class);
        target.txvDeliveriedAmt = Utils.findRequiredViewAsType(source, R.id.txv_deliveried_amt, "field 'txvDeliveriedAmt'", AppCompatTextView.class);
        target.txvPrereceivablesAmt = Utils.findRequiredViewAsType(source, R.id.txv_prereceivables_amt, "field 'txvPrereceivablesAmt'", AppCompatTextView.class);
        target.txvPrereceivablesTotalAmt = Utils.findRequiredViewAsType(source, R.id.txv_prereceivables_total_amt, "field 'txvPrereceivablesTotalAmt'", AppCompatTextView.class);
        target.txvUnreceivablesAmt = Utils.findRequiredViewAsType(source, R.id.txv_unreceivables_amt, "field 'txvUnreceivablesAmt'", AppCompatTextView.class);
        target.txvAccumulatedAmt = Utils.findRequiredViewAsType(source, R.id.txv_accumulated_amt, "field 'txvAccumulatedAmt'", AppCompatTextView.class);
        target.txvReceivablesedAmt = Utils.findRequiredViewAsType(source, R.id.txv_receivablesed_amt, "field 'txvReceivablesedAmt'", AppCompatTextView.class);

        // These title views are only stored on the controller. They get no listener, so unbind has
        // only their fields to clear.
        target.txvContractAmtTitle = Utils.findRequiredViewAsType(source, R.id.txv_contract_amt_title, "field 'txvContractAmtTitle'", AppCompatTextView.class);
        target.txvDeliveriedAmtTitle = Utils.findRequiredViewAsType(source, R.id.txv_deliveried_amt_title, "field 'txvDeliveriedAmtTitle'", AppCompatTextView.class);
        target.txvPrereceivablesAmtTitle = Utils.findRequiredViewAsType(source, R.id.txv_prereceivables_amt_title, "field 'txvPrereceivablesAmtTitle'", AppCompatTextView.class);
        target.txvUnreceivablesAmtTitle = Utils.findRequiredViewAsType(source, R.id.txv_unreceivables_amt_title, "field 'txvUnreceivablesAmtTitle'", AppCompatTextView.class);
        target.txvReceivablesedAmtTitle = Utils.findRequiredViewAsType(source, R.id.txv_receivablesed_amt_title, "field 'txvReceivablesedAmtTitle'", AppCompatTextView.class);

        // The search bar and the date range view are bound by type only; any listeners they need
        // are not attached here.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", PadSearchBar.class);
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.date_range_view, "field 'dateRangeView'", PadDateRangeView.class);
        // The generic View is kept for the listener, while castView checks that the same view is a
        // PadButtonArrowView before it goes into the typed field.
        view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", PadButtonArrowView.class);
        viewBtnFilter = view;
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
        // The cancel and confirm text views follow the same pattern as the filter and batch
        // buttons: a typed field plus a click listener on the same view.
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
        // The create layout is stored as a plain View with a listener, while its text is bound
        // separately just below.
        view = Utils.findRequiredView(source, R.id.lay_create, "field 'layCreate' and method 'onClick'");
        target.layCreate = view;
        viewLayCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // txvCreate gets no listener; taps on the create area reach onClick through layCreate.
        target.txvCreate = Utils.findRequiredViewAsType(source, R.id.txv_create, "field 'txvCreate'", AppCompatTextView.class);

        // These link views exist only to receive clicks. They are never assigned to a controller
        // field, so this class holds the only reference that unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.link_contract_amt, "method 'onClick'");
        viewLinkContractAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_delivery_amt, "method 'onClick'");
        viewLinkDeliveryAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_prerecvbles_amt, "method 'onClick'");
        viewLinkPrerecvblesAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_unrecvbles_amt, "method 'onClick'");
        viewLinkUnrecvblesAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_recvbled_amt, "method 'onClick'");
        viewLinkRecvbledAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Calling unbind a second time throws IllegalStateException with "Bindings already cleared."
     * rather than doing nothing.
     */
    @Override
    public void unbind() {
        // Copies the field to a local first, so the controller's fields can still be cleared after
        // the field itself is set to null below.
        CustomerHeaderController target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before any other work means that even if a later step throws, another
        // call to unbind is still rejected.
        this.target = null;

        // Nulls all 26 view fields set in the constructor, so the controller no longer holds the
        // views after unbind. Code in the controller that touches these fields afterwards will see
        // null.
        target.layTotalMoney = null;
        target.imgContractTip = null;
        target.imgDeliveriedTip = null;
        target.imgPrereceivablesTip = null;
        target.imgUnreceivablesTip = null;
        target.imgReceivablesedTip = null;
        target.txvContractAmt = null;
        target.txvDeliveriedAmt = null;
        target.txvPrereceivablesAmt = null;
        target.txvPrereceivablesTotalAmt = null;
        target.txvUnreceivablesAmt = null;
        target.txvAccumulatedAmt = null;
        target.txvReceivablesedAmt = null;
        target.txvContractAmtTitle = null;
        target.txvDeliveriedAmtTitle = null;
        target.txvPrereceivablesAmtTitle = null;
        target.txvUnreceivablesAmtTitle = null;
        target.txvReceivablesedAmtTitle = null;
        target.searchBar = null;
        target.dateRangeView = null;
        target.btnFilter = null;
        target.btnBatch = null;
        target.txvCancel = null;
        target.txvConfirm = null;
        target.layCreate = null;
        target.txvCreate = null;

        // Each listener is removed before its reference is dropped, since the listener holds the
        // controller and the view would otherwise keep it reachable. Each setOnClickListener(null)
        // here assumes the constructor finished, so every one of these fields is non-null.
        viewImgContractTip.setOnClickListener(null);
        viewImgContractTip = null;
        viewImgDeliveriedTip.setOnClickListener(null);
        viewImgDeliveriedTip = null;
        viewImgPrereceivablesTip.setOnClickListener(null);
        viewImgPrereceivablesTip = null;
        viewImgUnreceivablesTip.setOnClickListener(null);
        viewImgUnreceivablesTip = null;
        viewImgReceivablesedTip.setOnClickListener(null);
        viewImgReceivablesedTip = null;
        viewBtnFilter.setOnClickListener(null);
        viewBtnFilter = null;
        viewBtnBatch.setOnClickListener(null);
        viewBtnBatch = null;
        viewTxvCancel.setOnClickListener(null);
        viewTxvCancel = null;
        viewTxvConfirm.setOnClickListener(null);
        viewTxvConfirm = null;
        viewLayCreate.setOnClickListener(null);
        viewLayCreate = null;
        // The link views get the same cleanup even though the controller never saw them, which
        // leaves no listener still calling into the controller.
        viewLinkContractAmt.setOnClickListener(null);
        viewLinkContractAmt = null;
        viewLinkDeliveryAmt.setOnClickListener(null);
        viewLinkDeliveryAmt = null;
        viewLinkPrerecvblesAmt.setOnClickListener(null);
        viewLinkPrerecvblesAmt = null;
        viewLinkUnrecvblesAmt.setOnClickListener(null);
        viewLinkUnrecvblesAmt = null;
        viewLinkRecvbledAmt.setOnClickListener(null);
        viewLinkRecvbledAmt = null;
    }
}
