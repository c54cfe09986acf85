/*
 * Connects the views of one inflated layout to fields of a LogisticsDetailViewBinding instance and
 * sends their taps to its clicks method. The constructor looks up each view by resource id under
 * the given source view, casts it to the type the target field declares, and stores it on the
 * target. For twenty of those views it also installs a debouncing click listener and keeps the
 * view in a private field of this class. It ends by resolving two color resources into int fields
 * of the target. unbind reverses this: it nulls each view field on the target, removes the twenty
 * listeners and drops its own references, and it works only once per binding.
 */
package com.zalvania.logistics.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.logistics.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when the views go away.
 * The binding is one-shot: target is set in the constructor and cleared for good by unbind.
 */
public class LogisticsDetailViewBinding_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the target's fields to clear them. It becomes null after unbind,
     * and that null is how a second unbind call is detected.
     */
    private LogisticsDetailViewBinding target;
    /**
     * Each of these twenty fields keeps a view that got a click listener, whether or not the
     * target also stores that view, so that unbind can remove the listener later. They are
     * non-null from the end of construction until unbind.
     */
    private View cardLogisticsStateView;
    private View orderNumberView;
    private View sendAddressDefaultView;
    private View agreeProtocolIconView;
    private View agreeProtocolLayoutView;
    private View submitOrderView;
    private View payAndSubmitOrderView;
    private View clientView;
    private View moreView;
    private View convertSalesView;
    private View deliveryMethodView;
    private View goodsInfoView;
    private View senderInfoView;
    private View receiverInfoView;
    private View planSendTimeView;
    private View logisticsDiscountView;
    private View sendAddressView;
    private View receiveAddressView;
    private View logisticsDealerView;
    private View payForAnotherView;

    /**
     * source must contain every id used below. Each lookup is required, so a missing id throws
     * IllegalStateException whose message names the field or method it was for, and a view of the
     * wrong class throws when cast. A failure partway leaves the target with the fields bound so
     * far and with listeners already set on earlier views.
     */
    public LogisticsDetailViewBinding_ViewBinding(final LogisticsDetailViewBinding target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. It is used for views
        // that are only stored on the target and get no listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        // Scratch variable reused by every clickable lookup. It is assigned inside the castView
        // call so that one lookup result is both cast into the target field and kept in a private
        // field for listener cleanup.
        View view;
        // The lookup description names both the field and the clicks method, so the error for a
        // missing view covers both uses. castView then checks the class with a field-only
        // description.
        target.card_logistics_state = Utils.castView(view = Utils.findRequiredView(source, R.id.card_logistics_state, "field 'card_logistics_state' and method 'clicks'"), R.id.card_logistics_state, "field 'card_logistics_state'", CardView.class);
        cardLogisticsStateView = view;
        // The anonymous listener captures target, so this view holds a reference to the target
        // until unbind removes the listener. DebouncingOnClickListener drops a click that arrives
        // before the main thread has re-enabled clicks after the last one. Its enabled flag is
        // shared by all such listeners, so one tap briefly blocks taps on every other bound view
        // too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding calls the same clicks method with the
                // tapped view, so the target has to tell the twenty sources apart from that
                // argument.
                target.clicks(v);
            }
        });
        // Display-only views like this one are just assigned here and nulled again in unbind.
        target.iv_logistics_state = Utils.findRequiredViewAsType(source, R.id.iv_logistics_state, "field 'iv_logistics_state'", ImageView.class);
        target.ll_logistics_bottom = Utils.findRequiredViewAsType(source, R.id.ll_logistics_bottom, "field 'll_logistics_bottom'", LinearLayout.class);
        target.ll_mz_logistics_container = Utils.findRequiredViewAsType(source, R.id.ll_mz_logistics_container, "field 'll_mz_logistics_container'", LinearLayout.class);
        // Same field-plus-listener pattern as the card above. orderNumberView and the target field
        // end up pointing at the same view.
        target.tv_logistic_order_number = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_logistic_order_number, "field 'tv_logistic_order_number' and method 'clicks'"), R.id.tv_logistic_order_number, "field 'tv_logistic_order_number'", TextView.class);
        orderNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.tv_logistic_plan_date_title = Utils.findRequiredViewAsType(source, R.id.tv_logistic_plan_date_title, "field 'tv_logistic_plan_date_title'", TextView.class);
        // DateView here and at tv_logistics_plan_send_date comes from the base widget package. The
        // cast fails if the layout declares a different class for this id.
        target.tv_logistic_plan_date = Utils.findRequiredViewAsType(source, R.id.tv_logistic_plan_date, "field 'tv_logistic_plan_date'", DateView.class);
        target.tv_goods_info = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tv_goods_info'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
        target.tv_set_order_logistics_send_address_default = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_set_order_logistics_send_address_default, "field 'tv_set_order_logistics_send_address_default' and method 'clicks'"), R.id.tv_set_order_logistics_send_address_default, "field 'tv_set_order_logistics_send_address_default'", TextView.class);
        sendAddressDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.tv_order_logistics_send_address_default_label = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address_default_label, "field 'tv_order_logistics_send_address_default_label'", TextView.class);
        target.tv_order_logistics_send_address = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_send_address, "field 'tv_order_logistics_send_address'", TextView.class);
        target.tv_order_logistics_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics_receive_address, "field 'tv_order_logistics_receive_address'", TextView.class);
        // lv_logistics_receive_address and lv_log are bound as plain ListView, while the coupon
        // list below uses CustomListView. Each field's declared type must match the layout's class
        // or castView throws.
        target.lv_logistics_receive_address = Utils.findRequiredViewAsType(source, R.id.lv_logistics_receive_address, "field 'lv_logistics_receive_address'", ListView.class);
        target.tv_logistics_sender = Utils.findRequiredViewAsType(source, R.id.tv_logistics_sender, "field 'tv_logistics_sender'", TextView.class);
        target.tv_logistics_receiver = Utils.findRequiredViewAsType(source, R.id.tv_logistics_receiver, "field 'tv_logistics_receiver'", TextView.class);
        target.tv_logistics_plan_send_date_label = Utils.findRequiredViewAsType(source, R.id.tv_logistics_plan_send_date_label, "field 'tv_logistics_plan_send_date_label'", TextView.class);
        target.tv_logistics_plan_send_date = Utils.findRequiredViewAsType(source, R.id.tv_logistics_plan_send_date, "field 'tv_logistics_plan_send_date'", DateView.class);
        target.tv_logistics_discount = Utils.findRequiredViewAsType(source, R.id.tv_logistics_discount, "field 'tv_logistics_discount'", TextView.class);
        target.tv_forecast_freight = Utils.findRequiredViewAsType(source, R.id.tv_forecast_freight, "field 'tv_forecast_freight'", TextView.class);
        // The protocol icon and the layout around it each get their own listener. A tap on the
        // icon and a tap elsewhere in the row both reach clicks, but with different views passed.
        target.iv_agree_protocol = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_agree_protocol, "field 'iv_agree_protocol' and method 'clicks'"), R.id.iv_agree_protocol, "field 'iv_agree_protocol'", ImageView.class);
        agreeProtocolIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.ll_agree_protocol = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_agree_protocol, "field 'll_agree_protocol' and method 'clicks'"), R.id.ll_agree_protocol, "field 'll_agree_protocol'", LinearLayout.class);
        agreeProtocolLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.tv_agree_protocol = Utils.findRequiredViewAsType(source, R.id.tv_agree_protocol, "field 'tv_agree_protocol'", TextView.class);
        // Bound as a plain View with no cast, so any view class in the layout satisfies this
        // field.
        target.view_order_logistics_send_address_right = Utils.findRequiredView(source, R.id.view_order_logistics_send_address_right, "field 'view_order_logistics_send_address_right'");
        target.iv_order_logistics_send_address_right = Utils.findRequiredViewAsType(source, R.id.iv_order_logistics_send_address_right, "field 'iv_order_logistics_send_address_right'", ImageView.class);
        target.iv_order_logistics_send_address_right_2 = Utils.findRequiredViewAsType(source, R.id.iv_order_logistics_send_address_right_2, "field 'iv_order_logistics_send_address_right_2'", ImageView.class);
        target.tv_logistic_reject_reason = Utils.findRequiredViewAsType(source, R.id.tv_logistic_reject_reason, "field 'tv_logistic_reject_reason'", TextView.class);
        target.tv_logistic_delivery_no = Utils.findRequiredViewAsType(source, R.id.tv_logistic_delivery_no, "field 'tv_logistic_delivery_no'", TextView.class);
        // Both submit buttons go through the debounced listener like the rest. Within this class
        // that debounce is the only guard against a double tap on submit.
        target.tv_submit_order = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order' and method 'clicks'"), R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
        submitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.tv_pay_and_submit_order = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_pay_and_submit_order, "field 'tv_pay_and_submit_order' and method 'clicks'"), R.id.tv_pay_and_submit_order, "field 'tv_pay_and_submit_order'", TextView.class);
        payAndSubmitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.tv_logistics_pay_for_another = Utils.findRequiredViewAsType(source, R.id.tv_logistics_pay_for_another, "field 'tv_logistics_pay_for_another'", TextView.class);
        // ThousandsTextView comes from the base view package. Only the binding of the view happens
        // here; nothing in this class sets its text.
        target.tv_protocol_expect_amt = Utils.findRequiredViewAsType(source, R.id.tv_protocol_expect_amt, "field 'tv_protocol_expect_amt'", ThousandsTextView.class);
        // rl_client is both stored on the target and clickable, so it also has a private field for
        // cleanup.
        target.rl_client = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_client, "field 'rl_client' and method 'clicks'"), R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
        clientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
        target.mzav_attachment = Utils.findRequiredViewAsType(source, R.id.mzav_attachment, "field 'mzav_attachment'", MZAttachmentView.class);
        target.mzav_attachment_logistics = Utils.findRequiredViewAsType(source, R.id.mzav_attachment_logistics, "field 'mzav_attachment_logistics'", MZAttachmentView.class);
        target.tv_mz_attachment_label = Utils.findRequiredViewAsType(source, R.id.tv_mz_attachment_label, "field 'tv_mz_attachment_label'", TextView.class);
        target.tv_logistic_attachment_label = Utils.findRequiredViewAsType(source, R.id.tv_logistic_attachment_label, "field 'tv_logistic_attachment_label'", TextView.class);
        // The field name and the resource id differ here. The field iv_logistic_balance is filled
        // from R.id.iv_logistic_balance_or_un_refund, and the error message quotes only the field
        // name, so search by the id when this lookup fails.
        target.iv_logistic_balance = Utils.findRequiredViewAsType(source, R.id.iv_logistic_balance_or_un_refund, "field 'iv_logistic_balance'", ImageView.class);
        target.lv_logistics_coupon_list = Utils.findRequiredViewAsType(source, R.id.lv_logistics_coupon_list, "field 'lv_logistics_coupon_list'", CustomListView.class);
        // LogisticProviderView has no import, so it resolves from this same package.
        target.cus_provider_view = Utils.findRequiredViewAsType(source, R.id.cus_provider_view, "field 'cus_provider_view'", LogisticProviderView.class);
        target.lv_log = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", ListView.class);
        target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
        target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
        // rl_more gets the same treatment as card_logistics_state: it is stored, clickable, and
        // cleared in both places in unbind.
        target.rl_more = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'clicks'"), R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        target.iv_open_close_log = Utils.findRequiredViewAsType(source, R.id.iv_open_close_log, "field 'iv_open_close_log'", ImageView.class);
        target.tv_more_log = Utils.findRequiredViewAsType(source, R.id.tv_more_log, "field 'tv_more_log'", TextView.class);
        target.ll_logistic_remind = Utils.findRequiredViewAsType(source, R.id.ll_logistic_remind, "field 'll_logistic_remind'", LinearLayout.class);
        target.iv_logistic_remind = Utils.findRequiredViewAsType(source, R.id.iv_logistic_remind, "field 'iv_logistic_remind'", ImageView.class);
        target.tv_logistic_remind = Utils.findRequiredViewAsType(source, R.id.tv_logistic_remind, "field 'tv_logistic_remind'", TextView.class);
        // The only camel-case field still follows the pattern. The description strings quote
        // logisticDetailConvertSales, while the resource id is logistic_detail_convert_sales.
        target.logisticDetailConvertSales = Utils.castView(view = Utils.findRequiredView(source, R.id.logistic_detail_convert_sales, "field 'logisticDetailConvertSales' and method 'clicks'"), R.id.logistic_detail_convert_sales, "field 'logisticDetailConvertSales'", TextView.class);
        convertSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        // From here on each view is clickable only. It is looked up with a method-only description
        // and never stored on the target, so the private field below is the only reference kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_delivery_method, "method 'clicks'");
        deliveryMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        // Same click-only pattern for each remaining row: look up, keep in a private field, attach
        // a debounced listener that forwards to clicks.
        view = Utils.findRequiredView(source, R.id.rl_goods_info, "method 'clicks'");
        goodsInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sender_info, "method 'clicks'");
        senderInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_receiver_info, "method 'clicks'");
        receiverInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_plan_send_time, "method 'clicks'");
        planSendTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logistics_discount, "method 'clicks'");
        logisticsDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_address, "method 'clicks'");
        sendAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'clicks'");
        receiveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logistics_dealer, "method 'clicks'");
        logisticsDealerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });
        // Last of the twenty listeners. Adding or removing a clickable view means changing the
        // private field list, this constructor and the clearing block in unbind together.
        view = Utils.findRequiredView(source, R.id.rl_pay_for_another, "method 'clicks'");
        payForAnotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clicks(v);
            }
        });

        // Colors are resolved once, at bind time, from the source view's context. The target
        // therefore holds plain ints that do not follow later theme or configuration changes. A
        // missing color resource throws Resources.NotFoundException.
        Context context = source.getContext();
        // color_default takes R.color.tab_font_bg and content_font_bg takes R.color.color_333333.
        // The field and resource names do not match, so look each one up by its resource when
        // changing it.
        target.color_default = ContextCompat.getColor(context, R.color.tab_font_bg);
        target.content_font_bg = ContextCompat.getColor(context, R.color.color_333333);
    }

    /**
     * Must be called at most once. It nulls the target's view fields and removes the listeners, so
     * the views no longer reach the target through the anonymous listeners that captured it.
     */
    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are nulled, which
        // makes any later call fail the null check.
        LogisticsDetailViewBinding target = this.target;
        // A second call throws instead of returning quietly, so a double unbind in the owner shows
        // up at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fields assigned in the constructor are cleared. The click-only views have no
        // target field, and the two color ints stay in place since they hold no view reference.
        target.toolbar = null;
        target.card_logistics_state = null;
        target.iv_logistics_state = null;
        target.ll_logistics_bottom = null;
        target.ll_mz_logistics_container = null;
        target.tv_logistic_order_number = null;
        target.tv_logistic_plan_date_title = null;
        target.tv_logistic_plan_date = null;
        target.tv_goods_info = null;
        target.et_remark = null;
        target.tv_set_order_logistics_send_address_default = null;
        target.tv_order_logistics_send_address_default_label = null;
        target.tv_order_logistics_send_address = null;
        target.tv_order_logistics_receive_address = null;
        target.lv_logistics_receive_address = null;
        target.tv_logistics_sender = null;
        target.tv_logistics_receiver = null;
        target.tv_logistics_plan_send_date_label = null;
        target.tv_logistics_plan_send_date = null;
        target.tv_logistics_discount = null;
        target.tv_forecast_freight = null;
        target.iv_agree_protocol = null;
        target.ll_agree_protocol = null;
        target.tv_agree_protocol = null;
        target.view_order_logistics_send_address_right = null;
        target.iv_order_logistics_send_address_right = null;
        target.iv_order_logistics_send_address_right_2 = null;
        target.tv_logistic_reject_reason = null;
        target.tv_logistic_delivery_no = null;
        target.tv_submit_order = null;
        target.tv_pay_and_submit_order = null;
        target.tv_logistics_pay_for_another = null;
        target.tv_protocol_expect_amt = null;
        target.rl_client = null;
        target.tv_client_name = null;
        target.mzav_attachment = null;
        target.mzav_attachment_logistics = null;
        target.tv_mz_attachment_label = null;
        target.tv_logistic_attachment_label = null;
        target.iv_logistic_balance = null;
        target.lv_logistics_coupon_list = null;
        target.cus_provider_view = null;
        target.lv_log = null;
        target.tv_log = null;
        target.ll_log = null;
        target.rl_more = null;
        target.iv_open_close_log = null;
        target.tv_more_log = null;
        target.ll_logistic_remind = null;
        target.iv_logistic_remind = null;
        target.tv_logistic_remind = null;
        target.logisticDetailConvertSales = null;

        // Each listener is removed before its reference is dropped. The field must still be
        // non-null here, and it is, because the constructor sets all twenty fields before it can
        // return.
        cardLogisticsStateView.setOnClickListener(null);
        cardLogisticsStateView = null;
        orderNumberView.setOnClickListener(null);
        orderNumberView = null;
        sendAddressDefaultView.setOnClickListener(null);
        sendAddressDefaultView = null;
        agreeProtocolIconView.setOnClickListener(null);
        agreeProtocolIconView = null;
        agreeProtocolLayoutView.setOnClickListener(null);
        agreeProtocolLayoutView = null;
        submitOrderView.setOnClickListener(null);
        submitOrderView = null;
        payAndSubmitOrderView.setOnClickListener(null);
        payAndSubmitOrderView = null;
        clientView.setOnClickListener(null);
        clientView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        convertSalesView.setOnClickListener(null);
        convertSalesView = null;
        // The click-only views are cleared the same way. Their listener is the only link this
        // binding made between them and the target.
        deliveryMethodView.setOnClickListener(null);
        deliveryMethodView = null;
        goodsInfoView.setOnClickListener(null);
        goodsInfoView = null;
        senderInfoView.setOnClickListener(null);
        senderInfoView = null;
        receiverInfoView.setOnClickListener(null);
        receiverInfoView = null;
        planSendTimeView.setOnClickListener(null);
        planSendTimeView = null;
        logisticsDiscountView.setOnClickListener(null);
        logisticsDiscountView = null;
        sendAddressView.setOnClickListener(null);
        sendAddressView = null;
        receiveAddressView.setOnClickListener(null);
        receiveAddressView = null;
        logisticsDealerView.setOnClickListener(null);
        logisticsDealerView = null;
        // After this the binding keeps no views and no target, and calling unbind again throws
        // from the check at its start.
        payForAnotherView.setOnClickListener(null);
        payForAnotherView = null;
    }
}
