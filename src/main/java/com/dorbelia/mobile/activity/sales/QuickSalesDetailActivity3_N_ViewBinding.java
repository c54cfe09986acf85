/*
 * Connects the quick-sales detail screen's layout to its activity. The constructor first lets the
 * parent binding attach its views. It then finds each view by resource id and stores it in a field
 * of the activity. Clickable views get a debouncing listener that forwards to the activity's
 * single onClick method, and those views are also kept in private fields here so unbind can remove
 * the listeners. unbind is meant to follow the constructor once: it clears the activity's fields
 * and these listener references, then hands over to the parent binding.
 */
package com.dorbelia.mobile.activity.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.DateView;

public class QuickSalesDetailActivity3_N_ViewBinding extends QuickIncludeAgainstActivity_N_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and nulled at the start of unbind; that
   * null is how a second unbind call is detected.
   */
  private QuickSalesDetailActivity3_N target;

  /**
   * Each private View field below holds a view that received a click listener. It is kept only so
   * unbind can detach that listener, and it is separate from the activity's own field for the same
   * view.
   */
  private View llPrintView;

  private View llAddView;

  private View llSubmitView;

  private View tvCancelView;

  private View tvSubmitView;

  private View llOcrChangeView;

  private View llSaveDraftView;

  private View tvWaitQuickSubmitView;

  private View tvOnlinePayView;

  private View rlClientView;

  private View rlAddressView;

  private View ivImAddressRightView;

  private View tvContractAmtView;

  private View rlPaidAmtView;

  private View tvDeliveryAmtView;

  private View tvNotDeliveryView;

  private View tvAllDeliveryView;

  private View tvPartialDeliveryView;

  private View rlSaleDateView;

  private View rlPlanGatheringDateView;

  private View rlDeliveryDateView;

  private View etOrderNumberView;

  private View rlMoreView;

  private View tvNoItemView;

  private View rlLogisticsView;

  private View rlMoreLogisticsView;

  private View rlSalesManView;

  private View tvOrderNumView;

  private View tvCostView;

  private View rlBranchShopView;

  private View titleBackImgView;

  private View rlPayWayView;

  private View tvOrderAmtTextView;

  private View tvAmtView;

  /**
   * Every id looked up with findRequiredView or findRequiredViewAsType must exist in source, or
   * ButterKnife's Utils throws IllegalStateException with the description string in its message.
   * castView also throws when the found view is not the requested class. A layout that drops or
   * retypes one of these ids therefore fails while binding, before any field is used.
   */
  public QuickSalesDetailActivity3_N_ViewBinding(final QuickSalesDetailActivity3_N target,
      View source) {
    // The parent binding runs first, so the views it assigns on the activity are already set
    // before any lookup below.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // activity field, remember it for unbind and attach the listener.
    View view;
    // The description is used only in the exception message. It names both the field and onClick
    // because this id is used for both.
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'onClick'");
    target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    llPrintView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a post to the main thread. A second click on this or any other bound view
    // before that post runs is ignored, so a fast double tap on print reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick with the clicked view.
        // The activity must tell the sources apart from that view, for example by its id.
        target.onClick(v);
      }
    });
    // Same pattern as ll_print: required lookup, cast to LinearLayout, stored for unbind,
    // debounced click forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call. It is used for views that need
    // a field but no listener, so no private reference is kept for them.
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    // The submit container is clickable while its icon iv_submit, bound next, is not. Taps on the
    // icon land on whichever clickable view contains it in the layout.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // The scroll container is only stored. Any scrolling the activity does goes through this
    // field, which is valid only between this constructor and unbind.
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.ll_bottom_kfocr = Utils.findRequiredViewAsType(source, R.id.ll_bottom_kfocr, "field 'll_bottom_kfocr'", LinearLayout.class);
    // Cancel and submit both route to the same onClick, so a change to either button's behavior
    // belongs in the activity's handling of that id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two bottom bars are plain LinearLayout fields without listeners. Showing or hiding them
    // is left to the activity.
    target.ll_create_quick_sales_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_create_quick_sales_bottom_operate, "field 'll_create_quick_sales_bottom_operate'", LinearLayout.class);
    target.ll_wait_quick_bottom = Utils.findRequiredViewAsType(source, R.id.ll_wait_quick_bottom, "field 'll_wait_quick_bottom'", LinearLayout.class);
    // The change container is clickable, while its icon iv_ocr_change is bound much further down
    // with no listener.
    view = Utils.findRequiredView(source, R.id.ll_ocr_change, "field 'll_ocr_change' and method 'onClick'");
    target.ll_ocr_change = Utils.castView(view, R.id.ll_ocr_change, "field 'll_ocr_change'", LinearLayout.class);
    llOcrChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_draft, "field 'll_save_draft' and method 'onClick'");
    target.ll_save_draft = Utils.castView(view, R.id.ll_save_draft, "field 'll_save_draft'", LinearLayout.class);
    llSaveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_save_draft = Utils.findRequiredViewAsType(source, R.id.iv_save_draft, "field 'iv_save_draft'", ImageView.class);
    // Bound with its own listener, separate from tv_submit, so the two submit buttons reach
    // onClick with different views.
    view = Utils.findRequiredView(source, R.id.tv_wait_quick_submit, "field 'tv_wait_quick_submit' and method 'onClick'");
    target.tv_wait_quick_submit = Utils.castView(view, R.id.tv_wait_quick_submit, "field 'tv_wait_quick_submit'", TextView.class);
    tvWaitQuickSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_pay, "field 'tv_online_pay' and method 'onClick'");
    target.tv_online_pay = Utils.castView(view, R.id.tv_online_pay, "field 'tv_online_pay'", TextView.class);
    tvOnlinePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The client row is clickable as a whole. The two text fields inside it, bound next, are
    // display-only fields.
    view = Utils.findRequiredView(source, R.id.rl_client, "field 'rl_client' and method 'onClick'");
    target.rl_client = Utils.castView(view, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    rlClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_client_type = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tv_client_type'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    // The address row and the arrow icon inside it each get their own listener, so onClick can
    // receive either view for a tap in the same area.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_im_address_right, "field 'iv_im_address_right' and method 'onClick'");
    target.iv_im_address_right = Utils.castView(view, R.id.iv_im_address_right, "field 'iv_im_address_right'", ImageView.class);
    ivImAddressRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The address list is stored with no adapter or listener set here. Any item handling must be
    // added by the activity.
    target.address_listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'address_listView'", ListView.class);
    // The contract amount text is itself clickable, unlike tv_paid_amt, whose clickable parent is
    // rl_paid_amt.
    view = Utils.findRequiredView(source, R.id.tv_contract_amt, "field 'tv_contract_amt' and method 'onClick'");
    target.tv_contract_amt = Utils.castView(view, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    tvContractAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paid_amt, "field 'rl_paid_amt' and method 'onClick'");
    target.rl_paid_amt = Utils.castView(view, R.id.rl_paid_amt, "field 'rl_paid_amt'", RelativeLayout.class);
    rlPaidAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_amt, "field 'tv_delivery_amt' and method 'onClick'");
    target.tv_delivery_amt = Utils.castView(view, R.id.tv_delivery_amt, "field 'tv_delivery_amt'", TextView.class);
    tvDeliveryAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three delivery choices (not delivered, all, partial) each forward separately to onClick.
    // Any exclusive selection among them is not enforced here.
    view = Utils.findRequiredView(source, R.id.tv_not_delivery, "field 'tv_not_delivery' and method 'onClick'");
    target.tv_not_delivery = Utils.castView(view, R.id.tv_not_delivery, "field 'tv_not_delivery'", TextView.class);
    tvNotDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_delivery, "field 'tv_all_delivery' and method 'onClick'");
    target.tv_all_delivery = Utils.castView(view, R.id.tv_all_delivery, "field 'tv_all_delivery'", TextView.class);
    tvAllDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_partial_delivery, "field 'tv_partial_delivery' and method 'onClick'");
    target.tv_partial_delivery = Utils.castView(view, R.id.tv_partial_delivery, "field 'tv_partial_delivery'", TextView.class);
    tvPartialDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each date row is clickable, and the DateView inside it is bound only as a field. A tap on
    // the date text reaches onClick through the row only if the text itself is not clickable.
    view = Utils.findRequiredView(source, R.id.rl_sale_date, "field 'rl_sale_date' and method 'onClick'");
    target.rl_sale_date = Utils.castView(view, R.id.rl_sale_date, "field 'rl_sale_date'", RelativeLayout.class);
    rlSaleDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // DateView comes from the base view library. castView throws if the layout puts a different
    // class at this id.
    target.tv_sale_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_date, "field 'tv_sale_date'", DateView.class);
    view = Utils.findRequiredView(source, R.id.rl_plan_gathering_date, "field 'rl_plan_gathering_date' and method 'onClick'");
    target.rl_plan_gathering_date = Utils.castView(view, R.id.rl_plan_gathering_date, "field 'rl_plan_gathering_date'", RelativeLayout.class);
    rlPlanGatheringDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_plan_gathering_date = Utils.findRequiredViewAsType(source, R.id.tv_plan_gathering_date, "field 'tv_plan_gathering_date'", DateView.class);
    view = Utils.findRequiredView(source, R.id.rl_delivery_date, "field 'rl_delivery_date' and method 'onClick'");
    target.rl_delivery_date = Utils.castView(view, R.id.rl_delivery_date, "field 'rl_delivery_date'", RelativeLayout.class);
    rlDeliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", DateView.class);
    // The cast is to TextView, so any TextView subclass in the layout, including an editable one,
    // satisfies it.
    view = Utils.findRequiredView(source, R.id.et_order_number, "field 'et_order_number' and method 'onClick'");
    target.et_order_number = Utils.castView(view, R.id.et_order_number, "field 'et_order_number'", TextView.class);
    etOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both remark editors are CursorLocationEdit fields with no listener. Text changes are not
    // observed by this binding.
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CursorLocationEdit.class);
    target.et_cloud_remark = Utils.findRequiredViewAsType(source, R.id.et_cloud_remark, "field 'et_cloud_remark'", CursorLocationEdit.class);
    target.rl_wms_remark = Utils.findRequiredViewAsType(source, R.id.rl_wms_remark, "field 'rl_wms_remark'", RelativeLayout.class);
    target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
    // The log list and the logistics list are CustomListView fields; this binding only stores
    // them.
    target.lv_log = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", CustomListView.class);
    // Only the rl_more row is clickable. The arrow and labels bound after it, including the log
    // variants, are fields that onClick may update.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_open_close = Utils.findRequiredViewAsType(source, R.id.iv_open_close, "field 'iv_open_close'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_open_close_log = Utils.findRequiredViewAsType(source, R.id.iv_open_close_log, "field 'iv_open_close_log'", ImageView.class);
    target.tv_more_log = Utils.findRequiredViewAsType(source, R.id.tv_more_log, "field 'tv_more_log'", TextView.class);
    target.tv_log = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tv_log'", TextView.class);
    target.rl_reject = Utils.findRequiredViewAsType(source, R.id.rl_reject, "field 'rl_reject'", RelativeLayout.class);
    // The SlideSwitch gets no click listener here. Its state changes are outside onClick unless
    // the activity registers its own listener.
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_no_item, "field 'tv_no_item' and method 'onClick'");
    target.tv_no_item = Utils.castView(view, R.id.tv_no_item, "field 'tv_no_item'", TextView.class);
    tvNoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_ocr_change = Utils.findRequiredViewAsType(source, R.id.iv_ocr_change, "field 'iv_ocr_change'", ImageView.class);
    target.lv_logistics_msg = Utils.findRequiredViewAsType(source, R.id.lv_logistics_msg, "field 'lv_logistics_msg'", CustomListView.class);
    // The logistics row and its more row are separate click targets that both reach onClick.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rl_logistics' and method 'onClick'");
    target.rl_logistics = Utils.castView(view, R.id.rl_logistics, "field 'rl_logistics'", RelativeLayout.class);
    rlLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_logistics, "field 'rl_more_logistics' and method 'onClick'");
    target.rl_more_logistics = Utils.castView(view, R.id.rl_more_logistics, "field 'rl_more_logistics'", RelativeLayout.class);
    rlMoreLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_logistics_label_tip = Utils.findRequiredViewAsType(source, R.id.tv_logistics_label_tip, "field 'tv_logistics_label_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sales_man, "field 'rl_sales_man' and method 'onClick'");
    // Assigned without castView, so the activity receives a plain View. No type check happens for
    // this id, and the field's declared type must accept a View.
    target.rl_sales_man = view;
    rlSalesManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Optional lookup: it returns null instead of throwing when the layout lacks this id, so the
    // activity must null-check tv_sales_man before using it.
    target.tv_sales_man = Utils.findOptionalViewAsType(source, R.id.tv_sales_man, "field 'tv_sales_man'", TextView.class);
    target.create_order_amt_view = Utils.findRequiredViewAsType(source, R.id.create_order_amt_view, "field 'create_order_amt_view'", LinearLayout.class);
    target.tv_payWay = Utils.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tv_payWay'", TextView.class);
    target.tv_pay_way_mark = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_mark, "field 'tv_pay_way_mark'", TextView.class);
    // Stored as a plain View with no cast and no listener. Any View at this id is accepted.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
    // The order count and the cost texts are clickable, while tv_profit, bound after them, is only
    // a field.
    view = Utils.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num' and method 'onClick'");
    target.tv_order_num = Utils.castView(view, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    tvOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tv_cost' and method 'onClick'");
    target.tv_cost = Utils.castView(view, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    tvCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    // Same optional rule as tv_sales_man: null when the layout has no such id, and no exception is
    // thrown.
    target.tv_branch_shop = Utils.findOptionalViewAsType(source, R.id.tv_branch_shop, "field 'tv_branch_shop'", TextView.class);
    // The description mentions only onClick, though the view is also cast into rl_branch_shop. A
    // missing id here produces a message naming the method, not the field.
    view = Utils.findRequiredView(source, R.id.rl_branch_shop, "method 'onClick'");
    target.rl_branch_shop = Utils.castView(view, R.id.rl_branch_shop, "field 'rl_branch_shop'", RelativeLayout.class);
    rlBranchShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the three after it get a listener but no activity field. The private fields
    // here are the only references kept, and unbind uses them solely to detach the listeners.
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    titleBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "method 'onClick'");
    rlPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderAmt_text, "method 'onClick'");
    tvOrderAmtTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amt, "method 'onClick'");
    tvAmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set and may run only once per binding. The target is read
   * and nulled first, so any later call throws IllegalStateException before touching a field.
   */
  @Override
  public void unbind() {
    QuickSalesDetailActivity3_N target = this.target;
    // Throwing instead of returning makes a duplicate unbind visible, for example when it is
    // called from two lifecycle callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field assigned in the constructor, including the optional ones that may
    // already be null. The four views bound only for clicks have no activity field to clear.
    target.ll_print = null;
    target.ll_add = null;
    target.iv_print = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.title_txt = null;
    target.sv_view = null;
    target.ll_bottom_kfocr = null;
    target.tv_cancel = null;
    target.tv_submit = null;
    target.ll_create_quick_sales_bottom_operate = null;
    target.ll_wait_quick_bottom = null;
    target.ll_ocr_change = null;
    target.ll_save_draft = null;
    target.iv_save_draft = null;
    target.tv_wait_quick_submit = null;
    target.tv_online_pay = null;
    target.rl_client = null;
    target.tv_client_type = null;
    target.tv_client_name = null;
    target.rl_address = null;
    target.iv_im_address_right = null;
    target.address_listView = null;
    target.tv_contract_amt = null;
    target.rl_paid_amt = null;
    target.tv_paid_amt = null;
    target.tv_delivery_amt = null;
    target.tv_not_delivery = null;
    target.tv_all_delivery = null;
    target.tv_partial_delivery = null;
    target.rl_sale_date = null;
    target.tv_sale_date = null;
    target.rl_plan_gathering_date = null;
    target.tv_plan_gathering_date = null;
    target.rl_delivery_date = null;
    target.tv_delivery_date = null;
    target.et_order_number = null;
    target.et_remark = null;
    target.et_cloud_remark = null;
    target.rl_wms_remark = null;
    target.ll_log = null;
    target.lv_log = null;
    target.rl_more = null;
    target.iv_open_close = null;
    target.tv_more = null;
    target.iv_open_close_log = null;
    target.tv_more_log = null;
    target.tv_log = null;
    target.rl_reject = null;
    target.slide_reject = null;
    target.tv_no_item = null;
    target.iv_ocr_change = null;
    target.lv_logistics_msg = null;
    target.rl_logistics = null;
    target.rl_more_logistics = null;
    target.tv_logistics = null;
    target.tv_logistics_label_tip = null;
    target.rl_sales_man = null;
    target.tv_sales_man = null;
    target.create_order_amt_view = null;
    target.tv_payWay = null;
    target.tv_pay_way_mark = null;
    target.id_payment_view = null;
    target.tv_order_num = null;
    target.tv_cost = null;
    target.tv_profit = null;
    target.tv_branch_shop = null;
    target.rl_branch_shop = null;

    // Removing each listener before dropping the reference matters because each anonymous listener
    // captures the final target parameter. A view that outlived unbind would otherwise keep the
    // activity reachable.
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llOcrChangeView.setOnClickListener(null);
    llOcrChangeView = null;
    llSaveDraftView.setOnClickListener(null);
    llSaveDraftView = null;
    tvWaitQuickSubmitView.setOnClickListener(null);
    tvWaitQuickSubmitView = null;
    tvOnlinePayView.setOnClickListener(null);
    tvOnlinePayView = null;
    rlClientView.setOnClickListener(null);
    rlClientView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivImAddressRightView.setOnClickListener(null);
    ivImAddressRightView = null;
    tvContractAmtView.setOnClickListener(null);
    tvContractAmtView = null;
    rlPaidAmtView.setOnClickListener(null);
    rlPaidAmtView = null;
    tvDeliveryAmtView.setOnClickListener(null);
    tvDeliveryAmtView = null;
    tvNotDeliveryView.setOnClickListener(null);
    tvNotDeliveryView = null;
    tvAllDeliveryView.setOnClickListener(null);
    tvAllDeliveryView = null;
    tvPartialDeliveryView.setOnClickListener(null);
    tvPartialDeliveryView = null;
    rlSaleDateView.setOnClickListener(null);
    rlSaleDateView = null;
    rlPlanGatheringDateView.setOnClickListener(null);
    rlPlanGatheringDateView = null;
    rlDeliveryDateView.setOnClickListener(null);
    rlDeliveryDateView = null;
    etOrderNumberView.setOnClickListener(null);
    etOrderNumberView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    tvNoItemView.setOnClickListener(null);
    tvNoItemView = null;
    rlLogisticsView.setOnClickListener(null);
    rlLogisticsView = null;
    rlMoreLogisticsView.setOnClickListener(null);
    rlMoreLogisticsView = null;
    rlSalesManView.setOnClickListener(null);
    rlSalesManView = null;
    tvOrderNumView.setOnClickListener(null);
    tvOrderNumView = null;
    tvCostView.setOnClickListener(null);
    tvCostView = null;
    rlBranchShopView.setOnClickListener(null);
    rlBranchShopView = null;
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    rlPayWayView.setOnClickListener(null);
    rlPayWayView = null;
    tvOrderAmtTextView.setOnClickListener(null);
    tvOrderAmtTextView = null;
    tvAmtView.setOnClickListener(null);
    tvAmtView = null;

    // The parent's unbind runs last, the reverse of the constructor, where the parent bound first.
    // The fields the parent assigned are left for it to clear.
    super.unbind();
  }
}
