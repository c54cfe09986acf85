// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.after;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's fields and click handlers to views found under a source view, and unbind
 * undoes both. It has only the constructor that takes a source, so the caller passes the view tree
 * the fragment inflated.
 */
public class AfterSalesServiceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on that.
   */
  private AfterSalesServiceDetailFragment target;

  /**
   * This field and the fourteen below each keep a view that got a click listener, so unbind can
   * still remove it after the fragment's own fields are nulled.
   */
  private View view7f0907a8;

  private View view7f0907aa;

  private View view7f0907a1;

  private View view7f0907ac;

  private View view7f09044a;

  private View view7f09011a;

  private View view7f090112;

  private View view7f090117;

  private View view7f09011c;

  private View view7f090fe2;

  private View view7f0907b6;

  private View view7f0907b5;

  private View view7f0907a5;

  private View view7f0907b4;

  private View view7f09056c;

  /**
   * Expects every id below inside source; the first id that is missing, or whose view has another
   * type, throws IllegalStateException and leaves every later field unset.
   */
  @UiThread
  public AfterSalesServiceDetailFragment_ViewBinding(final AfterSalesServiceDetailFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the cast copy goes to the
    // fragment, the untyped copy is kept for unbind and the listener is attached.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // contentLayout and bottomOperateView are taken as plain View, so any kind of view under these
    // ids passes.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.bottomOperateView = Utils.findRequiredView(source, R.id.bottom_operate_view, "field 'bottomOperateView'");
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // stored for unbind, then given its listener; a failing cast throws before any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.ll_service_name, "field 'llServiceName' and method 'onViewClicked'");
    target.llServiceName = Utils.castView(view, R.id.ll_service_name, "field 'llServiceName'", LinearLayout.class);
    view7f0907a8 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag among all such listeners,
    // so a second click anywhere before that flag is reset on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener in this binder passes the clicked view to the same onViewClicked, so any
        // per-view behaviour has to come from that method inspecting p0.
        target.onViewClicked(p0);
      }
    });
    target.cvServiceStatus = Utils.findRequiredViewAsType(source, R.id.cv_service_status, "field 'cvServiceStatus'", CardView.class);
    target.tvServiceDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_detail_status, "field 'tvServiceDetailStatus'", TextView.class);
    target.ivServiceStatus = Utils.findRequiredViewAsType(source, R.id.iv_service_status, "field 'ivServiceStatus'", ImageView.class);
    target.tvServiceNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_name_title, "field 'tvServiceNameTitle'", TextView.class);
    // tvServiceNameValue, tvServiceQqValue, tvServiceSoftValue and tvServicePhoneValue are typed
    // as EditText, so a plain TextView under any of these ids makes the cast throw.
    target.tvServiceNameValue = Utils.findRequiredViewAsType(source, R.id.tv_service_name_value, "field 'tvServiceNameValue'", EditText.class);
    target.tvServiceQqValue = Utils.findRequiredViewAsType(source, R.id.tv_service_qq_value, "field 'tvServiceQqValue'", EditText.class);
    // viewServiceQqLine is kept as an untyped View, so no type is checked for it.
    target.viewServiceQqLine = Utils.findRequiredView(source, R.id.view_service_qq_line, "field 'viewServiceQqLine'");
    target.llServiceQq = Utils.findRequiredViewAsType(source, R.id.ll_service_qq, "field 'llServiceQq'", LinearLayout.class);
    target.tvServiceSoftValue = Utils.findRequiredViewAsType(source, R.id.tv_service_soft_value, "field 'tvServiceSoftValue'", EditText.class);
    target.llServiceSoft = Utils.findRequiredViewAsType(source, R.id.ll_service_soft, "field 'llServiceSoft'", LinearLayout.class);
    target.tvServicePhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_phone_title, "field 'tvServicePhoneTitle'", TextView.class);
    target.tvServicePhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_service_phone_value, "field 'tvServicePhoneValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_service_phone, "field 'llServicePhone' and method 'onViewClicked'");
    // llServicePhone repeats the find, cast, store and listen steps used for llServiceName; only
    // the id and the field differ.
    target.llServicePhone = Utils.castView(view, R.id.ll_service_phone, "field 'llServicePhone'", LinearLayout.class);
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivServiceAddressAdd = Utils.findRequiredViewAsType(source, R.id.iv_service_address_add, "field 'ivServiceAddressAdd'", ImageView.class);
    target.tvServiceAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_address_title, "field 'tvServiceAddressTitle'", TextView.class);
    target.viewServiceAddress = Utils.findRequiredView(source, R.id.view_service_address, "field 'viewServiceAddress'");
    target.ivServiceTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_time_arrow, "field 'ivServiceTimeArrow'", ImageView.class);
    target.viewServiceAddressValue = Utils.findRequiredView(source, R.id.view_service_address_value, "field 'viewServiceAddressValue'");
    target.tvServiceAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_service_address_value, "field 'tvServiceAddressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_address, "field 'llServiceAddress' and method 'onViewClicked'");
    target.llServiceAddress = Utils.castView(view, R.id.ll_service_address, "field 'llServiceAddress'", LinearLayout.class);
    view7f0907a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'etServiceContent'", EditText.class);
    // The order, operator, reject and assess groups follow; each is a LinearLayout container plus
    // the views inside it, all required.
    target.llServiceOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_order_info, "field 'llServiceOrderInfo'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llServiceOperatorInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_operator_info, "field 'llServiceOperatorInfo'", LinearLayout.class);
    target.tvServiceOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_service_operator_name, "field 'tvServiceOperatorName'", TextView.class);
    target.tvServiceOperatorPhone = Utils.findRequiredViewAsType(source, R.id.tv_service_operator_phone, "field 'tvServiceOperatorPhone'", TextView.class);
    target.tvServiceOperatorTime = Utils.findRequiredViewAsType(source, R.id.tv_service_operator_time, "field 'tvServiceOperatorTime'", TextView.class);
    target.tvServiceOperatorTips = Utils.findRequiredViewAsType(source, R.id.tv_service_operator_tips, "field 'tvServiceOperatorTips'", TextView.class);
    target.llServiceRejectInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_reject_info, "field 'llServiceRejectInfo'", LinearLayout.class);
    target.tvServiceRejectInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_reject_info, "field 'tvServiceRejectInfo'", TextView.class);
    target.llServiceAssessInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_assess_info, "field 'llServiceAssessInfo'", LinearLayout.class);
    // rbServiceAssess must be a RatingBar, while rbServiceAssessDesc is checked as a TextView.
    target.rbServiceAssess = Utils.findRequiredViewAsType(source, R.id.rb_service_assess, "field 'rbServiceAssess'", RatingBar.class);
    target.rbServiceAssessDesc = Utils.findRequiredViewAsType(source, R.id.rb_service_assess_desc, "field 'rbServiceAssessDesc'", TextView.class);
    target.tvServiceAssessContent = Utils.findRequiredViewAsType(source, R.id.tv_service_assess_content, "field 'tvServiceAssessContent'", TextView.class);
    // llServiceRecoveryTime is one of eight LinearLayout rows that are both fields and click
    // targets; the others are name, phone, address, type, time length, import type and time.
    view = Utils.findRequiredView(source, R.id.ll_service_recovery_time, "field 'llServiceRecoveryTime' and method 'onViewClicked'");
    target.llServiceRecoveryTime = Utils.castView(view, R.id.ll_service_recovery_time, "field 'llServiceRecoveryTime'", LinearLayout.class);
    view7f0907ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceRecoveryTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_service_recovery_time_value, "field 'tvServiceRecoveryTimeValue'", TextView.class);
    target.ivServiceRecoveryTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_recovery_time_arrow, "field 'ivServiceRecoveryTimeArrow'", ImageView.class);
    target.llServiceRecoveryTip = Utils.findRequiredViewAsType(source, R.id.ll_service_recovery_tip, "field 'llServiceRecoveryTip'", LinearLayout.class);
    target.tvServiceRecoveryTips = Utils.findRequiredViewAsType(source, R.id.tv_service_recovery_tips, "field 'tvServiceRecoveryTips'", TextView.class);
    // ivServiceMoneyQuery is the only ImageView that is also a click target; the other images are
    // fields only.
    view = Utils.findRequiredView(source, R.id.iv_service_money_query, "field 'ivServiceMoneyQuery' and method 'onViewClicked'");
    target.ivServiceMoneyQuery = Utils.castView(view, R.id.iv_service_money_query, "field 'ivServiceMoneyQuery'", ImageView.class);
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five actions from btn_service_order_again through tv_service_save are cast to TextView,
    // so a Button, being a TextView subclass, also passes.
    view = Utils.findRequiredView(source, R.id.btn_service_order_again, "field 'btnServiceOrderAgain' and method 'onViewClicked'");
    target.btnServiceOrderAgain = Utils.castView(view, R.id.btn_service_order_again, "field 'btnServiceOrderAgain'", TextView.class);
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_assess, "field 'btnServiceAssess' and method 'onViewClicked'");
    target.btnServiceAssess = Utils.castView(view, R.id.btn_service_assess, "field 'btnServiceAssess'", TextView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_cancel, "field 'btnServiceCancel' and method 'onViewClicked'");
    target.btnServiceCancel = Utils.castView(view, R.id.btn_service_cancel, "field 'btnServiceCancel'", TextView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_pay, "field 'btnServicePay' and method 'onViewClicked'");
    target.btnServicePay = Utils.castView(view, R.id.btn_service_pay, "field 'btnServicePay'", TextView.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_service_save fills the field btnServiceSave, so a search by either name alone
    // misses the other.
    view = Utils.findRequiredView(source, R.id.tv_service_save, "field 'btnServiceSave' and method 'onViewClicked'");
    target.btnServiceSave = Utils.castView(view, R.id.tv_service_save, "field 'btnServiceSave'", TextView.class);
    view7f090fe2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type and time length rows have title, value and arrow views looked up apart from the
    // clickable row itself.
    target.tvServiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_type_title, "field 'tvServiceTypeTitle'", TextView.class);
    target.tvServiceTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_service_type_value, "field 'tvServiceTypeValue'", TextView.class);
    target.ivServiceTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_type_arrow, "field 'ivServiceTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_type, "field 'llServiceType' and method 'onViewClicked'");
    target.llServiceType = Utils.castView(view, R.id.ll_service_type, "field 'llServiceType'", LinearLayout.class);
    view7f0907b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivServiceTimeLengthArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_time_length_arrow, "field 'ivServiceTimeLengthArrow'", ImageView.class);
    target.tvServiceTimeLengthTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_time_length_title, "field 'tvServiceTimeLengthTitle'", TextView.class);
    target.tvServiceTimeLengthValue = Utils.findRequiredViewAsType(source, R.id.tv_service_time_length_value, "field 'tvServiceTimeLengthValue'", TextView.class);
    target.viewServiceTimeLength = Utils.findRequiredView(source, R.id.view_service_time_length, "field 'viewServiceTimeLength'");
    view = Utils.findRequiredView(source, R.id.ll_service_time_length, "field 'llServiceTimeLength' and method 'onViewClicked'");
    target.llServiceTimeLength = Utils.castView(view, R.id.ll_service_time_length, "field 'llServiceTimeLength'", LinearLayout.class);
    view7f0907b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEstimateAmtLabel = Utils.findRequiredViewAsType(source, R.id.tv_eatimate_amt_label, "field 'tvEstimateAmtLabel'", TextView.class);
    // tvServiceMoney, llServiceMoney and tvServiceVipHint are fields only; the money group's click
    // target is ivServiceMoneyQuery, bound earlier.
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.llServiceMoney = Utils.findRequiredViewAsType(source, R.id.ll_service_money, "field 'llServiceMoney'", LinearLayout.class);
    target.tvServiceVipHint = Utils.findRequiredViewAsType(source, R.id.tv_service_vip_hint, "field 'tvServiceVipHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_import_type, "field 'llServiceImportType' and method 'onViewClicked'");
    target.llServiceImportType = Utils.castView(view, R.id.ll_service_import_type, "field 'llServiceImportType'", LinearLayout.class);
    view7f0907a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The import type row needs both an EditText and a TextView value id in the layout, whichever
    // of them is visible, because both lookups are required.
    target.etServiceImportTypeValue = Utils.findRequiredViewAsType(source, R.id.et_service_import_type_value, "field 'etServiceImportTypeValue'", EditText.class);
    target.tvServiceImportTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_service_import_type_value, "field 'tvServiceImportTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_time, "field 'llServiceTime' and method 'onViewClicked'");
    target.llServiceTime = Utils.castView(view, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
    view7f0907b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_time_title, "field 'tvServiceTimeTitle'", TextView.class);
    target.tvServiceTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_service_time_value, "field 'tvServiceTimeValue'", TextView.class);
    // ll_branch is stored without a cast, so its field is a plain View, and the same view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_branch, "field 'll_branch' and method 'onViewClicked'");
    target.ll_branch = view;
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    // iv_branch_arrow is also untyped, so any view type under that id passes.
    target.iv_branch_arrow = Utils.findRequiredView(source, R.id.iv_branch_arrow, "field 'iv_branch_arrow'");
  }

  /**
   * Releases the fields and then the listeners; it may run once per binder.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterSalesServiceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes the check above reject a second unbind.
    this.target = null;

    // The fields nulled here match the fields the constructor set, which lets the old views be
    // collected while the fragment object itself lives on.
    target.toolbar = null;
    target.contentLayout = null;
    target.bottomOperateView = null;
    target.llServiceName = null;
    target.cvServiceStatus = null;
    target.tvServiceDetailStatus = null;
    target.ivServiceStatus = null;
    target.tvServiceNameTitle = null;
    target.tvServiceNameValue = null;
    target.tvServiceQqValue = null;
    target.viewServiceQqLine = null;
    target.llServiceQq = null;
    target.tvServiceSoftValue = null;
    target.llServiceSoft = null;
    target.tvServicePhoneTitle = null;
    target.tvServicePhoneValue = null;
    target.llServicePhone = null;
    target.ivServiceAddressAdd = null;
    target.tvServiceAddressTitle = null;
    target.viewServiceAddress = null;
    target.ivServiceTimeArrow = null;
    target.viewServiceAddressValue = null;
    target.tvServiceAddressValue = null;
    target.llServiceAddress = null;
    target.etServiceContent = null;
    target.llServiceOrderInfo = null;
    target.tvOrderNumber = null;
    target.llServiceOperatorInfo = null;
    target.tvServiceOperatorName = null;
    target.tvServiceOperatorPhone = null;
    target.tvServiceOperatorTime = null;
    target.tvServiceOperatorTips = null;
    target.llServiceRejectInfo = null;
    target.tvServiceRejectInfo = null;
    target.llServiceAssessInfo = null;
    target.rbServiceAssess = null;
    target.rbServiceAssessDesc = null;
    target.tvServiceAssessContent = null;
    target.llServiceRecoveryTime = null;
    target.tvServiceRecoveryTimeValue = null;
    target.ivServiceRecoveryTimeArrow = null;
    target.llServiceRecoveryTip = null;
    target.tvServiceRecoveryTips = null;
    target.ivServiceMoneyQuery = null;
    target.btnServiceOrderAgain = null;
    target.btnServiceAssess = null;
    target.btnServiceCancel = null;
    target.btnServicePay = null;
    target.btnServiceSave = null;
    target.tvServiceTypeTitle = null;
    target.tvServiceTypeValue = null;
    target.ivServiceTypeArrow = null;
    target.llServiceType = null;
    target.ivServiceTimeLengthArrow = null;
    target.tvServiceTimeLengthTitle = null;
    target.tvServiceTimeLengthValue = null;
    target.viewServiceTimeLength = null;
    target.llServiceTimeLength = null;
    target.tvEstimateAmtLabel = null;
    target.tvServiceMoney = null;
    target.llServiceMoney = null;
    target.tvServiceVipHint = null;
    target.llServiceImportType = null;
    target.etServiceImportTypeValue = null;
    target.tvServiceImportTypeValue = null;
    target.llServiceTime = null;
    target.tvServiceTimeTitle = null;
    target.tvServiceTimeValue = null;
    target.ll_branch = null;
    target.tv_branch = null;
    target.iv_branch_arrow = null;

    // Listeners are removed through this binder's own references, since the matching fragment
    // fields are already null; each anonymous listener holds the final target, so leaving it would
    // keep the fragment reachable from the view.
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
    view7f0907a1.setOnClickListener(null);
    view7f0907a1 = null;
    view7f0907ac.setOnClickListener(null);
    view7f0907ac = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f090fe2.setOnClickListener(null);
    view7f090fe2 = null;
    view7f0907b6.setOnClickListener(null);
    view7f0907b6 = null;
    view7f0907b5.setOnClickListener(null);
    view7f0907b5 = null;
    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
    view7f0907b4.setOnClickListener(null);
    view7f0907b4 = null;
    // ll_branch is the last of the fifteen; a view given a listener in the constructor needs its
    // own field here and a matching removal.
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
  }
}
