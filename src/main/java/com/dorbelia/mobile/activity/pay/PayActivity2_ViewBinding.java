/*
 * Looks up every widget in PayActivity2's payment screen by resource id, stores each one in a
 * field of the activity, and sends taps on the clickable widgets to the activity's single payClick
 * handler. The constructor does all the lookup and wiring in one pass over the source view tree.
 * The unbind method then reverses it: it clears the activity's fields, detaches every listener and
 * drops the views this class kept. Construction must come first, and unbind can run only once per
 * instance; a second call throws.
 */
package com.dorbelia.mobile.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyListView;
import com.zalvania.base.view.SlideSelectBar;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

/**
 * Every lookup is required, so building this class fails at once if the layout under source lacks
 * any listed id or holds the wrong widget type there, rather than failing later when a field is
 * used.
 */
public class PayActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of the constructor until unbind, and unbind sets it to null before
   * anything else, so this field also tells whether the bindings are still live.
   */
  private PayActivity2 activity;

  /**
   * These fields hold each view that got a click listener, so unbind can detach the listener
   * later; the activity's own fields are nulled there and can't be relied on to reach these views.
   */
  private View lingquanView;
  private View appSelectedView;
  private View vipSelectedView;
  private View validateCodePayView;
  private View submitView;
  private View locationView;
  private View printSaleView;
  private View printPurchaseView;
  private View printSaleReturnView;
  private View printPurchaseReturnView;
  private View printReceiveView;
  private View printDeliveryView;
  private View printProcessView;
  private View printAccountView;
  private View printSupplierAccountView;
  private View saleSubView;
  private View saleAddView;
  private View printReqView;
  private View printSelectView;
  private View skipView;
  private View vipBarView;

  private View loopImgSelectedView;

  private View onlineServiceImgSelectedView;
  private View branchStoreSelectView;
  private View branchServiceSelectView;

  private View productDetailSelectedView;

  private View approveSelectedView;

  private View valueServiceView;

  /**
   * Only listeners are attached to the views behind these two fields, plus the value-service view
   * above, and no activity field refers to them, so these references are the only way unbind can
   * reach them.
   */
  private View openAdsView, closeAdsView;

  /**
   * Binds in layout order. If any lookup throws part way, the exception leaves the constructor, so
   * fields and listeners set before that point stay on the activity and no binding object exists
   * to undo them.
   */
  public PayActivity2_ViewBinding(final PayActivity2 target, View source) {
    this.activity = target;

    // findRequiredViewAsType does a required lookup and then a checked cast; the quoted text only
    // goes into the exception message when the id is missing or the type doesn't match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // Each clickable widget follows the same four steps: look it up untyped, cast it into the
    // activity field, keep the raw view here for unbind, then attach the listener.
    View view = Utils.findRequiredView(source, R.id.tv_lingquan, "field 'tv_lingquan' and method 'payClick'");
    target.tv_lingquan = Utils.castView(view, R.id.tv_lingquan, "field 'tv_lingquan'", TextView.class);
    // Stored before the listener is attached, so unbind can reach the same view object even if the
    // activity later replaces tv_lingquan.
    lingquanView = view;
    // The library's debouncing listener drops a tap that arrives while an earlier tap from any
    // such listener is still being handled, and accepts taps again once its posted reset runs on
    // the main thread; a fast double tap reaches payClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener uses the final target parameter, not the reused local view, so reassigning
        // view in later blocks doesn't change which activity or view an earlier listener serves.
        target.payClick(v);
      }
    });
    // Like the other selection icons with a listener, this image only reports the tap; any change
    // to the selected state has to come from payClick.
    view = Utils.findRequiredView(source, R.id.iv_app_selected, "field 'iv_app_selected' and method 'payClick'");
    target.iv_app_selected = Utils.castView(view, R.id.iv_app_selected, "field 'iv_app_selected'", ImageView.class);
    appSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // The field name and the layout id differ here, so renaming the field leaves the lookup
    // unchanged, and the layout still needs the id tv_pay_mz_amt.
    target.tv_month_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_mz_amt, "field 'tv_month_amt'", ThousandsTextView.class);
    target.tv_vip_amt = Utils.findRequiredViewAsType(source, R.id.tv_vip_amt, "field 'tv_vip_amt'", ThousandsTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_selected, "field 'iv_vip_selected' and method 'payClick'");
    target.iv_vip_selected = Utils.castView(view, R.id.iv_vip_selected, "field 'iv_vip_selected'", ImageView.class);
    vipSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Widgets bound without a listener only get a field; any tap behaviour for them would have to
    // be set up by the activity itself.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // The cast target is MyListView, so a plain ListView under this id would fail the cast check.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", MyListView.class);
    // This text view is clickable and goes to the same payClick as every other widget, so the
    // handler has to tell the sources apart using the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay' and method 'payClick'");
    target.tv_validatecode_pay = Utils.castView(view, R.id.tv_validatecode_pay, "field 'tv_validatecode_pay'", TextView.class);
    validateCodePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Only the field is bound here; no text-change listener is attached in this class.
    target.et_accountcoupon = Utils.findRequiredViewAsType(source, R.id.et_accountcoupon, "field 'et_accountcoupon'", EditText.class);
    target.shopping_cart_num_bg = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num_bg, "field 'shopping_cart_num_bg'", LinearLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.amt_pay = Utils.findRequiredViewAsType(source, R.id.amt_pay, "field 'amt_pay'", ThousandsTextView.class);
    // The cast is to TextView even though the field is named like a button. A Button in the layout
    // passes, because Button extends TextView, and a plain TextView passes too.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'payClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // The scroll container is only looked up; how it scrolls is up to the activity.
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    // A whole RelativeLayout row is the tap target here, so taps anywhere inside it that child
    // views don't consume reach payClick with this layout as the view.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'payClick'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // These two images are bound without listeners; the ad taps come through the ll_open_ads and
    // ll_close_ads containers wired at the end of the constructor.
    target.iv_open_ads = Utils.findRequiredViewAsType(source, R.id.iv_open_ads, "field 'iv_open_ads'", ImageView.class);
    target.iv_close_ads = Utils.findRequiredViewAsType(source, R.id.iv_close_ads, "field 'iv_close_ads'", ImageView.class);
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", LinearLayout.class);
    // The print-related text views that follow each get their own stored view field and listener,
    // all sent to the same payClick.
    view = Utils.findRequiredView(source, R.id.tv_print_sale, "field 'tv_print_sale' and method 'payClick'");
    target.tv_print_sale = Utils.castView(view, R.id.tv_print_sale, "field 'tv_print_sale'", TextView.class);
    printSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_purchase, "field 'tv_print_purchase' and method 'payClick'");
    target.tv_print_purchase = Utils.castView(view, R.id.tv_print_purchase, "field 'tv_print_purchase'", TextView.class);
    printPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_sale_return, "field 'tv_print_sale_return' and method 'payClick'");
    target.tv_print_sale_return = Utils.castView(view, R.id.tv_print_sale_return, "field 'tv_print_sale_return'", TextView.class);
    printSaleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_purchase_return, "field 'tv_print_purchase_return' and method 'payClick'");
    target.tv_print_purchase_return = Utils.castView(view, R.id.tv_print_purchase_return, "field 'tv_print_purchase_return'", TextView.class);
    printPurchaseReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_receive, "field 'tv_print_receive' and method 'payClick'");
    target.tv_print_receive = Utils.castView(view, R.id.tv_print_receive, "field 'tv_print_receive'", TextView.class);
    printReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_delivery, "field 'tv_print_delivery' and method 'payClick'");
    target.tv_print_delivery = Utils.castView(view, R.id.tv_print_delivery, "field 'tv_print_delivery'", TextView.class);
    printDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Same pattern as the print entries above; the stored field is what unbind uses to detach this
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_print_process, "field 'tv_print_process' and method 'payClick'");
    target.tv_print_process = Utils.castView(view, R.id.tv_print_process, "field 'tv_print_process'", TextView.class);
    printProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_account, "field 'tv_print_account' and method 'payClick'");
    target.tv_print_account = Utils.castView(view, R.id.tv_print_account, "field 'tv_print_account'", TextView.class);
    printAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_supplier_account, "field 'tv_print_supplier_account' and method 'payClick'");
    target.tv_print_supplier_account = Utils.castView(view, R.id.tv_print_supplier_account, "field 'tv_print_supplier_account'", TextView.class);
    printSupplierAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // The quantity selector container, the text field and the count layout only get fields; only
    // the minus and plus buttons below are clickable.
    target.ll_sale_count_selector = Utils.findRequiredViewAsType(source, R.id.ll_sale_count_selector, "field 'll_sale_count_selector'", LinearLayout.class);
    target.et_sale_edit = Utils.findRequiredViewAsType(source, R.id.et_sale_edit, "field 'et_sale_edit'", EditText.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    // Bound as Button, so unlike submitBtn, a plain TextView under this id fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_sale_sub, "field 'btn_sale_sub' and method 'payClick'");
    target.btn_sale_sub = Utils.castView(view, R.id.btn_sale_sub, "field 'btn_sale_sub'", Button.class);
    saleSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sale_add, "field 'btn_sale_add' and method 'payClick'");
    target.btn_sale_add = Utils.castView(view, R.id.btn_sale_add, "field 'btn_sale_add'", Button.class);
    saleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_req, "field 'tv_print_req' and method 'payClick'");
    target.tv_print_req = Utils.castView(view, R.id.tv_print_req, "field 'tv_print_req'", TextView.class);
    printReqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // An image, not text, is the tap target for this print choice; a tap reaches payClick with the
    // ImageView as its argument.
    view = Utils.findRequiredView(source, R.id.iv_print_select, "field 'iv_print_select' and method 'payClick'");
    target.iv_print_select = Utils.castView(view, R.id.iv_print_select, "field 'iv_print_select'", ImageView.class);
    printSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Bound as ThousandsTextView, so the layout must use that custom class under this id, not a
    // plain TextView.
    target.tv_print_model_totAmt = Utils.findRequiredViewAsType(source, R.id.tv_print_model_totAmt, "field 'tv_print_model_totAmt'", ThousandsTextView.class);
    target.amt_log = Utils.findRequiredViewAsType(source, R.id.amt_log, "field 'amt_log'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    // Handled by payClick like the payment actions; nothing in this class treats this skip view
    // any differently.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'payClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Both this bar and its image iv_vip_selected send taps to payClick, so a tap on either
    // reaches the handler with a different view.
    view = Utils.findRequiredView(source, R.id.rl_vip_bar, "field 'rl_vip_bar' and method 'payClick'");
    target.rl_vip_bar = Utils.castView(view, R.id.rl_vip_bar, "field 'rl_vip_bar'", RelativeLayout.class);
    vipBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // The icon, the rows and the section layouts from here to row_3 are plain typed lookups with
    // no listeners, kept so the activity can show or hide whole sections.
    target.iv_icon_right = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'iv_icon_right'", ImageView.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.ll_process = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'll_process'", LinearLayout.class);
    target.ll_purchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'll_purchase'", LinearLayout.class);
    target.ll_receive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'll_receive'", LinearLayout.class);
    target.ll_delivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    target.ll_sale_return = Utils.findRequiredViewAsType(source, R.id.ll_sale_return, "field 'll_sale_return'", LinearLayout.class);
    target.ll_purchase_return = Utils.findRequiredViewAsType(source, R.id.ll_purchase_return, "field 'll_purchase_return'", LinearLayout.class);
    target.row_1 = Utils.findRequiredViewAsType(source, R.id.row_1, "field 'row_1'", LinearLayout.class);
    target.row_2 = Utils.findRequiredViewAsType(source, R.id.row_2, "field 'row_2'", LinearLayout.class);
    target.row_3 = Utils.findRequiredViewAsType(source, R.id.row_3, "field 'row_3'", LinearLayout.class);
    // The field and id names differ again: slideMz comes from slide_mz, so search the layout under
    // the id, not the field name.
    target.slideMz = Utils.findRequiredViewAsType(source, R.id.slide_mz, "field 'slideMz'", SlideSelectBar.class);
    target.slideVip = Utils.findRequiredViewAsType(source, R.id.slide_vip, "field 'slideVip'", SlideSelectBar.class);
    target.slideLoop = Utils.findRequiredViewAsType(source, R.id.slide_loop, "field 'slideLoop'", SlideSelectBar.class);
    // The loop section follows the same pattern as the other sections: a selection bar, a
    // clickable selection image, then price and tip text bound without listeners.
    view = Utils.findRequiredView(source, R.id.iv_loop_img_selected, "field 'iv_loop_img_selected' and method 'payClick'");
    target.iv_loop_img_selected = Utils.castView(view, R.id.iv_loop_img_selected, "field 'iv_loop_img_selected'", ImageView.class);
    loopImgSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.iv_loop_limit_icon = Utils.findRequiredViewAsType(source, R.id.iv_loop_limit_icon, "field 'iv_loop_limit_icon'", ImageView.class);
    target.tv_pay_loop = Utils.findRequiredViewAsType(source, R.id.tv_pay_loop, "field 'tv_pay_loop'", TextView.class);
    target.tv_loop_first_buy_tip = Utils.findRequiredViewAsType(source, R.id.tv_loop_first_buy_tip, "field 'tv_loop_first_buy_tip'", TextView.class);
    // No listener is set on the selection bars in this class; their events, if any, must be hooked
    // up by the activity.
    target.slide_online_service = Utils.findRequiredViewAsType(source, R.id.slide_online_service, "field 'slide_online_service'", SlideSelectBar.class);
    view = Utils.findRequiredView(source, R.id.iv_online_service_img_selected, "field 'iv_online_service_img_selected' and method 'payClick'");
    target.iv_online_service_img_selected = Utils.castView(view, R.id.iv_online_service_img_selected, "field 'iv_online_service_img_selected'", ImageView.class);
    onlineServiceImgSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.tv_pay_online_service = Utils.findRequiredViewAsType(source, R.id.tv_pay_online_service, "field 'tv_pay_online_service'", TextView.class);
    target.ll_branch_buy = Utils.findRequiredViewAsType(source, R.id.ll_branch_buy, "field 'll_branch_buy'", LinearLayout.class);
    // The radio group, both radio buttons and the check box only get fields; no checked-change
    // listener is attached here.
    target.rg_branch_store_new = Utils.findRequiredViewAsType(source, R.id.rg_branch_store_new, "field 'rg_branch_store_new'", RadioGroup.class);
    target.rb_branch_samll_new = Utils.findRequiredViewAsType(source, R.id.rb_branch_samll_new, "field 'rb_branch_samll_new'", RadioButton.class);
    target.rb_branch_big_new = Utils.findRequiredViewAsType(source, R.id.rb_branch_big_new, "field 'rb_branch_big_new'", RadioButton.class);
    target.ck_up_big = Utils.findRequiredViewAsType(source, R.id.ck_up_big, "field 'ck_up_big'", CheckBox.class);
    target.tv_branch_store_buy_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_branch_store_buy_tip1, "field 'tv_branch_store_buy_tip1'", TextView.class);
    target.tv_pay_branch_store_new = Utils.findRequiredViewAsType(source, R.id.tv_pay_branch_store_new, "field 'tv_pay_branch_store_new'", ThousandsTextView.class);
    // The clickable selection image for the branch-store section, sent to payClick like the
    // others.
    view = Utils.findRequiredView(source, R.id.iv_branch_store_select_new, "field 'iv_branch_store_select_new' and method 'payClick'");
    target.iv_branch_store_select_new = Utils.castView(view, R.id.iv_branch_store_select_new, "field 'iv_branch_store_select_new'", ImageView.class);
    branchStoreSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.rl_branch_service_amt = Utils.findRequiredViewAsType(source, R.id.rl_branch_service_amt, "field 'rl_branch_service_amt'", LinearLayout.class);
    target.tv_branch_type_tip = Utils.findRequiredViewAsType(source, R.id.tv_branch_type_tip, "field 'tv_branch_type_tip'", TextView.class);
    target.tv_branch_service_buy_tip = Utils.findRequiredViewAsType(source, R.id.tv_branch_service_buy_tip, "field 'tv_branch_service_buy_tip'", TextView.class);
    target.slide_branch_store_service = Utils.findRequiredViewAsType(source, R.id.slide_branch_store_service, "field 'slide_branch_store_service'", SlideSelectBar.class);
    target.tv_pay_branch_store_service = Utils.findRequiredViewAsType(source, R.id.tv_pay_branch_store_service, "field 'tv_pay_branch_store_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_branch_service_select, "field 'iv_branch_service_select' and method 'payClick'");
    target.iv_branch_service_select = Utils.castView(view, R.id.iv_branch_service_select, "field 'iv_branch_service_select'", ImageView.class);
    branchServiceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Bound through the untyped lookup with no cast, so any widget type under this id is accepted
    // and the field gets it as a plain View.
    target.view_branch_cross_line = Utils.findRequiredView(source, R.id.view_branch_cross_line, "field 'view_branch_cross_line'");
    target.iv_product_detail_icon = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_icon, "field 'iv_product_detail_icon'", ImageView.class);
    // Field slideMultipleImg is filled from id slide_product_detail; the field name gives no hint
    // of that id.
    target.slideMultipleImg = Utils.findRequiredViewAsType(source, R.id.slide_product_detail, "field 'slideMultipleImg'", SlideSelectBar.class);
    target.tv_pay_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_pay_product_detail, "field 'tv_pay_product_detail'", ThousandsTextView.class);
    target.tv_product_detail_first_buy_tip = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_first_buy_tip, "field 'tv_product_detail_first_buy_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_detail_selected, "field 'iv_product_detail_selected' and method 'payClick'");
    target.iv_product_detail_selected = Utils.castView(view, R.id.iv_product_detail_selected, "field 'iv_product_detail_selected'", ImageView.class);
    productDetailSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Unlike the other selected icons, iv_fix_code_selected is bound without a click listener, so
    // tapping it does not reach payClick.
    target.tv_pay_fix_code = Utils.findRequiredViewAsType(source, R.id.tv_pay_fix_code, "field 'tv_pay_fix_code'", TextView.class);
    target.iv_fix_code_selected = Utils.findRequiredViewAsType(source, R.id.iv_fix_code_selected, "field 'iv_fix_code_selected'", ImageView.class);
    target.rl_approve_container = Utils.findRequiredViewAsType(source, R.id.rl_approve_container, "field 'rl_approve_container'", RelativeLayout.class);
    // Clickable selection image for the approve section, in the same pattern as the earlier
    // sections.
    view = Utils.findRequiredView(source, R.id.iv_approve_selected, "field 'iv_approve_selected' and method 'payClick'");
    target.iv_approve_selected = Utils.castView(view, R.id.iv_approve_selected, "field 'iv_approve_selected'", ImageView.class);
    approveSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    target.slide_approve = Utils.findRequiredViewAsType(source, R.id.slide_approve, "field 'slide_approve'", SlideSelectBar.class);
    target.tv_pay_approve_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_approve_amt, "field 'tv_pay_approve_amt'", ThousandsTextView.class);
    // The description names only the method, because this view gets a listener but no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_value_service, "method 'payClick'");
    valueServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Only the container around the open-ads image is clickable; the iv_open_ads field bound
    // earlier has no listener.
    view = Utils.findRequiredView(source, R.id.ll_open_ads, "method 'payClick'");
    openAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
    // Last binding; once it returns, every field and listener listed in unbind is set, which is
    // why unbind clears them without null checks.
    view = Utils.findRequiredView(source, R.id.ll_close_ads, "method 'payClick'");
    closeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. After this, any activity code that reads these
   * widget fields gets null, so such code must not run once this has been called.
   */
  @Override
  public void unbind() {
    // Copied to a local first, so the field can be cleared before the work and a repeated call
    // fails on the check below.
    PayActivity2 target = activity;
    // A second call throws instead of silently doing nothing, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clearing the activity's fields drops its references to the view tree, but the views still
    // hold listeners that refer to target, so the listener removal below is needed as well.
    target.toolbar = null;
    target.tv_lingquan = null;
    target.iv_app_selected = null;
    target.tv_month_amt = null;
    target.tv_vip_amt = null;
    target.iv_vip_selected = null;
    target.iv_arrow = null;
    target.tv_location = null;
    target.list_view = null;
    target.tv_validatecode_pay = null;
    target.et_accountcoupon = null;
    target.shopping_cart_num_bg = null;
    target.shopping_cart_num = null;
    target.amt_pay = null;
    target.submitBtn = null;
    target.sv_container = null;
    target.rl_location = null;
    target.iv_open_ads = null;
    target.iv_close_ads = null;
    target.rl_ad = null;
    target.tv_print_sale = null;
    target.tv_print_purchase = null;
    target.tv_print_sale_return = null;
    target.tv_print_purchase_return = null;
    target.tv_print_receive = null;
    target.tv_print_delivery = null;
    target.tv_print_process = null;
    target.tv_print_account = null;
    target.tv_print_supplier_account = null;
    target.ll_sale_count_selector = null;
    target.et_sale_edit = null;
    target.ll_count = null;
    target.btn_sale_sub = null;
    target.btn_sale_add = null;
    target.tv_print_req = null;
    target.iv_print_select = null;
    target.tv_print_model_totAmt = null;
    target.amt_log = null;
    target.tv_rmb = null;
    target.tv_skip = null;
    target.rl_vip_bar = null;
    target.iv_icon_right = null;
    target.rl_vip = null;
    target.ll_process = null;
    target.ll_purchase = null;
    target.ll_receive = null;
    target.ll_delivery = null;
    target.ll_sale_return = null;
    target.ll_purchase_return = null;
    target.row_1 = null;
    target.row_2 = null;
    target.row_3 = null;
    target.slideMz = null;
    target.slideVip = null;
    target.slideLoop = null;
    target.iv_loop_img_selected = null;
    target.iv_loop_limit_icon = null;
    target.tv_pay_loop = null;
    target.tv_loop_first_buy_tip = null;
    target.slide_online_service = null;
    target.iv_online_service_img_selected = null;
    target.tv_pay_online_service = null;
    target.ll_branch_buy = null;
    target.rg_branch_store_new = null;
    target.rb_branch_samll_new = null;
    target.rb_branch_big_new = null;
    target.ck_up_big = null;
    target.tv_branch_store_buy_tip1 = null;
    target.tv_pay_branch_store_new = null;
    target.iv_branch_store_select_new = null;
    target.rl_branch_service_amt = null;
    target.tv_branch_type_tip = null;
    target.tv_branch_service_buy_tip = null;
    target.slide_branch_store_service = null;
    target.tv_pay_branch_store_service = null;
    target.iv_branch_service_select = null;
    target.view_branch_cross_line = null;
    target.iv_product_detail_icon = null;
    target.slideMultipleImg = null;
    target.tv_pay_product_detail = null;
    target.tv_product_detail_first_buy_tip = null;
    target.iv_product_detail_selected = null;
    target.tv_pay_fix_code = null;
    target.iv_fix_code_selected = null;
    target.rl_approve_container = null;
    target.iv_approve_selected = null;
    target.slide_approve = null;
    // Fields that only had a listener, or none, are not here, because the activity has no field
    // for the value-service or ad containers.
    target.tv_pay_approve_amt = null;

    // Each stored view is non-null here because the constructor either assigned it or threw.
    // Removing the listener cuts the link from the view back to the activity through the anonymous
    // class.
    lingquanView.setOnClickListener(null);
    lingquanView = null;
    appSelectedView.setOnClickListener(null);
    appSelectedView = null;
    vipSelectedView.setOnClickListener(null);
    vipSelectedView = null;
    validateCodePayView.setOnClickListener(null);
    validateCodePayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    printSaleView.setOnClickListener(null);
    printSaleView = null;
    printPurchaseView.setOnClickListener(null);
    printPurchaseView = null;
    printSaleReturnView.setOnClickListener(null);
    printSaleReturnView = null;
    printPurchaseReturnView.setOnClickListener(null);
    printPurchaseReturnView = null;
    printReceiveView.setOnClickListener(null);
    printReceiveView = null;
    printDeliveryView.setOnClickListener(null);
    printDeliveryView = null;
    printProcessView.setOnClickListener(null);
    printProcessView = null;
    printAccountView.setOnClickListener(null);
    printAccountView = null;
    printSupplierAccountView.setOnClickListener(null);
    printSupplierAccountView = null;
    saleSubView.setOnClickListener(null);
    saleSubView = null;
    saleAddView.setOnClickListener(null);
    saleAddView = null;
    printReqView.setOnClickListener(null);
    printReqView = null;
    printSelectView.setOnClickListener(null);
    printSelectView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    vipBarView.setOnClickListener(null);
    vipBarView = null;
    loopImgSelectedView.setOnClickListener(null);
    loopImgSelectedView = null;
    onlineServiceImgSelectedView.setOnClickListener(null);
    onlineServiceImgSelectedView = null;
    branchStoreSelectView.setOnClickListener(null);
    branchStoreSelectView = null;
    branchServiceSelectView.setOnClickListener(null);
    branchServiceSelectView = null;
    productDetailSelectedView.setOnClickListener(null);
    productDetailSelectedView = null;
    approveSelectedView.setOnClickListener(null);
    approveSelectedView = null;
    // These three views are reached only through fields of this class, so this is the only point
    // where their listeners get removed.
    valueServiceView.setOnClickListener(null);
    valueServiceView = null;
    openAdsView.setOnClickListener(null);
    openAdsView = null;
    // After the last pair, the class holds no views and no activity.
    closeAdsView.setOnClickListener(null);
    closeAdsView = null;
  }
}
