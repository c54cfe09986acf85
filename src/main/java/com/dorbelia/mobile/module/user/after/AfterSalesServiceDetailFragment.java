/*
 * Shows and edits one after-sales service order. A new order starts from a VO passed in the intent
 * and ends in a save. An existing order is loaded by order number, shown read-only, and offered
 * action buttons that depend on its status. All order state lives in AfterServiceViewModel2, and
 * every LiveData result from loadOrderNum, loadDetail, saveOrder and cancelOrder is routed into
 * refreshDetail. That method runs updateButtons for visibility and buttons, then bindDetail for
 * values and money. onViewReady must run initViewModel before initToolbar and initPayHelper,
 * because both read viewModel. Pickers write choices into the view model and relabel only the
 * views they affect.
 */
package com.dorbelia.mobile.module.user.after;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.view.UiUtils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.after.activity.AfterSalesServiceDetailActivity;
import com.dorbelia.mobile.module.user.after.activity.SalesServiceAssessActivity;
import com.dorbelia.mobile.module.user.after.dialog.AfterSalePriceIntroDialog;
import com.dorbelia.mobile.module.user.after.dialog.ProcessFlowSelectDialog;
import com.dorbelia.mobile.module.user.after.dialog.ServerTimeListener;
import com.dorbelia.mobile.module.user.after.dialog.ServerTimePicker;
import com.dorbelia.mobile.module.user.after.p.AfterServiceDisplayUtils;
import com.dorbelia.mobile.module.user.after.service.AfterServiceViewModel2;
import com.dorbelia.mobile.module.user.after.vo.AfterServiceDetailVO;
import com.dorbelia.mobile.module.user.after.vo.ServerTimeVo;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.utility.DoubleClickGuard;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.AddressFilter;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.widget.picker.LogisticDateTimePicker;
import com.zalvania.pay.PayManager;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.AccountProductDetailVO;
import com.zalvania.pay.bean.PayOrderVO;
import app.login.notice.LoginNoticeDialogs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AfterSalesServiceDetailFragment extends BaseUserFragment {
    @BindView(R.id.toolbar)
    protected BaseToolbar toolbar;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(4811)
    View bottomOperateView;
    @BindView(R.id.ll_service_name)
    LinearLayout llServiceName;
    //=====预约信息部分
    @BindView(R.id.cv_service_status)
    CardView cvServiceStatus;
    @BindView(R.id.tv_service_detail_status)
    TextView tvServiceDetailStatus;
    @BindView(R.id.iv_service_status)
    ImageView ivServiceStatus;
    @BindView(R.id.tv_service_name_title)
    TextView tvServiceNameTitle;
    @BindView(R.id.tv_service_name_value)
    EditText tvServiceNameValue;
    @BindView(R.id.tv_service_qq_value)
    EditText tvServiceQqValue;
    @BindView(R.id.view_service_qq_line)
    View viewServiceQqLine;
    @BindView(R.id.ll_service_qq)
    LinearLayout llServiceQq;
    @BindView(R.id.tv_service_soft_value)
    EditText tvServiceSoftValue;
    @BindView(R.id.ll_service_soft)
    LinearLayout llServiceSoft;
    @BindView(R.id.tv_service_phone_title)
    TextView tvServicePhoneTitle;
    @BindView(R.id.tv_service_phone_value)
    EditText tvServicePhoneValue;
    @BindView(R.id.ll_service_phone)
    LinearLayout llServicePhone;
    @BindView(R.id.iv_service_address_add)
    ImageView ivServiceAddressAdd;
    @BindView(R.id.tv_service_address_title)
    TextView tvServiceAddressTitle;
    @BindView(R.id.view_service_address)
    View viewServiceAddress;
    @BindView(R.id.iv_service_time_arrow)
    ImageView ivServiceTimeArrow;
    @BindView(R.id.view_service_address_value)
    View viewServiceAddressValue;
    @BindView(R.id.tv_service_address_value)
    TextView tvServiceAddressValue;
    @BindView(R.id.ll_service_address)
    LinearLayout llServiceAddress;
    @BindView(R.id.et_service_content)
    EditText etServiceContent;
    //=====服务信息部分
    @BindView(R.id.ll_service_order_info)
    LinearLayout llServiceOrderInfo;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(5956)
    LinearLayout llServiceOperatorInfo;
    @BindView(8477)
    TextView tvServiceOperatorName;
    @BindView(8478)
    TextView tvServiceOperatorPhone;
    @BindView(8479)
    TextView tvServiceOperatorTime;
    @BindView(R.id.tv_service_operator_tips)
    TextView tvServiceOperatorTips;
    @BindView(R.id.ll_service_reject_info)
    LinearLayout llServiceRejectInfo;
    @BindView(R.id.tv_service_reject_info)
    TextView tvServiceRejectInfo;
    @BindView(R.id.ll_service_assess_info)
    LinearLayout llServiceAssessInfo;
    @BindView(R.id.rb_service_assess)
    RatingBar rbServiceAssess;
    @BindView(R.id.rb_service_assess_desc)
    TextView rbServiceAssessDesc;
    @BindView(R.id.tv_service_assess_content)
    TextView tvServiceAssessContent;
    //=====重置部分
    @BindView(R.id.ll_service_recovery_time)
    protected LinearLayout llServiceRecoveryTime;
    @BindView(R.id.tv_service_recovery_time_value)
    protected TextView tvServiceRecoveryTimeValue;
    @BindView(R.id.iv_service_recovery_time_arrow)
    ImageView ivServiceRecoveryTimeArrow;
    @BindView(R.id.ll_service_recovery_tip)
    LinearLayout llServiceRecoveryTip;
    @BindView(R.id.tv_service_recovery_tips)
    TextView tvServiceRecoveryTips;
    @BindView(R.id.iv_service_money_query)
    ImageView ivServiceMoneyQuery;
    /**
     * Created lazily on the first tap of the money query icon and reused afterwards. It is handed
     * the current charging standards before every show.
     */
    AfterSalePriceIntroDialog priceIntroDialog;
    //=====底部操作按钮部分
    @BindView(R.id.btn_service_order_again)
    TextView btnServiceOrderAgain;
    @BindView(R.id.btn_service_assess)
    TextView btnServiceAssess;
    @BindView(R.id.btn_service_cancel)
    TextView btnServiceCancel;
    @BindView(R.id.btn_service_pay)
    TextView btnServicePay;
    @BindView(R.id.tv_service_save)
    TextView btnServiceSave;
    //=====预约信息部分
    @BindView(R.id.tv_service_type_title)
    TextView tvServiceTypeTitle;
    @BindView(R.id.tv_service_type_value)
    protected TextView tvServiceTypeValue;
    @BindView(R.id.iv_service_type_arrow)
    ImageView ivServiceTypeArrow;
    @BindView(R.id.ll_service_type)
    protected LinearLayout llServiceType;
    @BindView(R.id.iv_service_time_length_arrow)
    ImageView ivServiceTimeLengthArrow;
    @BindView(R.id.tv_service_time_length_title)
    TextView tvServiceTimeLengthTitle;
    @BindView(R.id.tv_service_time_length_value)
    protected TextView tvServiceTimeLengthValue;
    @BindView(R.id.view_service_time_length)
    View viewServiceTimeLength;
    @BindView(R.id.ll_service_time_length)
    protected LinearLayout llServiceTimeLength;
    @BindView(R.id.tv_eatimate_amt_label)
    TextView tvEstimateAmtLabel;
    @BindView(R.id.tv_service_money)
    protected TextView tvServiceMoney;
    @BindView(R.id.ll_service_money)
    LinearLayout llServiceMoney;
    @BindView(R.id.tv_service_vip_hint)
    TextView tvServiceVipHint;
    //=== 云进销服务独有部分
    @BindView(R.id.ll_service_import_type)
    protected LinearLayout llServiceImportType;
    @BindView(R.id.et_service_import_type_value)
    EditText etServiceImportTypeValue;
    @BindView(R.id.tv_service_import_type_value)
    protected TextView tvServiceImportTypeValue;
    @BindView(R.id.ll_service_time)
    protected LinearLayout llServiceTime;
    @BindView(R.id.tv_service_time_title)
    TextView tvServiceTimeTitle;
    @BindView(R.id.tv_service_time_value)
    protected TextView tvServiceTimeValue;
    @BindView(R.id.ll_branch)
    View ll_branch;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.iv_branch_arrow)
    View iv_branch_arrow;

    /**
     * Built in initPayHelper during onViewReady and released in onDestroy. showPayDialog and the
     * pay callback's onPayFinish both assume it already exists.
     */
    private PayManager payHelper;

    protected AfterServiceViewModel2 viewModel;
    /**
     * Kept as a field only for the door-date picker, so showDoorDatePicker can refuse to open a
     * second one while one is showing. The reset-date picker uses a local instance instead.
     */
    protected LogisticDateTimePicker dateTimePicker;
    /**
     * The pattern always prints exactly two decimals, at least one integer digit and no grouping
     * separators. For example, 12.5 becomes "12.50", 0.5 becomes "0.50" and 1234 becomes
     * "1234.00".
     */
    protected DecimalFormat moneyFormat = new DecimalFormat("################0.00");
    private PayManager.PayCallback payCallback;
    /**
     * Filters repeated clicks per view id at the top of onViewClicked, so a fast double tap cannot
     * open two pickers or submit twice.
     */
    DoubleClickGuard clickFilter = DoubleClickGuard.create();

    /**
     * Callback handed to ProcessFlowSelectDialog. It receives the value string of the option the
     * user picked, which the service-type and import-type pickers forward to their change
     * handlers.
     */
    public interface OptionSelectedListener {
        void onSelected(String value);
    }

    /**
     * Observer of viewModel.estimateAmount, registered in initToolbar. It prefixes the activity's
     * currency symbol to the two-decimal amount, so symbol S and amount 30 show as "S30.00".
     */
    private void updateMoney(BigDecimal amount) {
        tvServiceMoney.setText(CurrencyUtils.getCurrencySymbol(getActivity()) +
                moneyFormat.format(amount));
    }

    /**
     * Observer of viewModel.saved. The value is ignored; rebuilding the toolbar re-runs its config
     * listener, so the title is chosen again from isNewOrder (create versus detail) after a save.
     */
    private void onToolbarUpdate(Boolean result) {
        toolbar.rebuild();
    }

    /**
     * Observer of viewModel.dataResetDone. Whatever value arrives, the pay popup is opened.
     */
    private void onPayRequested(Boolean status) {
        showPayDialog();
    }

    /**
     * Result handler for the assessment screen. Only RESULT_OK triggers a reload, and the reload
     * goes back through refreshDetail so the assessment section and the finished-state buttons
     * reflect the new rating.
     */
    private void onAssessResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        viewModel.loadDetail().observe(this, this::refreshDetail);
    }

    /**
     * Thin adapters from the picker callbacks to the protected change handlers, so a subclass can
     * override the handling without touching the dialogs.
     */
    private void onImportTypeSelected(String fileType) {
        onImportTypeChanged(fileType);
    }

    private void onServiceTypeSelected(String serviceType) {
        onServiceTypeChanged(serviceType);
    }

    /**
     * Builds the PayManager callback. Every callback method reads viewModel.getServiceDetail()
     * when it is invoked, not when it is created, so the amount and order number are those of the
     * order at payment time.
     */
    private void initPayHelper() {
        payCallback = new PayManager.PayCallback() {
            @Override
            public boolean isSkipPay(String payWay) {
                return false;
            }

            @Override
            public PayOrderVO adjustOrder(PayOrderVO payOrderVO) {
                // Discards any product list the pay manager supplied and replaces it with a single
                // fixed product entry for one purchase unit. It also attaches the current service
                // order number so the payment is tied to this order.
                List<AccountProductDetailVO> productDetailVOList = new ArrayList<>();
                AccountProductDetailVO productDetail = new AccountProductDetailVO();
                productDetail.setBuyTime("1");
                productDetail.setProductCode("0025");
                productDetail.setId(25L);
                productDetailVOList.add(productDetail);
                payOrderVO.setProductDetailList(productDetailVOList);
                payOrderVO.setTimeNum(Long.parseLong("1"));
                payOrderVO.setOrderNum(viewModel.getServiceDetail().getOrderNum());
                return payOrderVO;
            }

            @Override
            public BigDecimal getPayAmount() {
                // Starts from the estimate and switches to the actual amount when
                // BigDecimalUtils.hasValue accepts it. An estimate of 100 with an amount of 80
                // pays 80; with no amount set it pays 100.
                BigDecimal amt = viewModel.getServiceDetail().getEstimateAmt();
                // 有实付金额时使用实付金额，否则使用预估金额
                if (BigDecimalUtils.hasValue(viewModel.getServiceDetail().getAmt())) {
                    amt = viewModel.getServiceDetail().getAmt();
                }
                return amt;
            }

            @Override
            public boolean hasDeduction() {
                return false;
            }

            @Override
            public boolean interceptLoading(boolean loadingRefresh) {
                return false;
            }

            @Override
            public void onPaid() {
                // The reload after payment is posted with a 100 ms delay on a Handler bound to the
                // calling thread's looper. Its observer uses the fragment as lifecycle owner, so
                // it stops delivering once the fragment is destroyed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadDetail().observe(AfterSalesServiceDetailFragment.this, AfterSalesServiceDetailFragment.this::refreshDetail);
                    }
                }, 100);
            }

            @Override
            public void onPayRetry() {
            }

            @Override
            public AccountOrderPayVO adjustPayVO(AccountOrderPayVO payVO) {
                // Stamps fixed trade-type and source values on every pay request. The front-end
                // field is overwritten with "pad" only on tablets; on phones it is left as the pay
                // manager set it.
                payVO.setTradeType("PRODUCTTRADE");
                payVO.setSource("xs");
                if (DeviceInfoUtils.isPad()) {
                    payVO.setFrontEnd("pad");
                }
                return payVO;
            }

            @Override
            public void onPayFinish() {
                // Only confirms success with a toast and closes the popup. Refreshing the order is
                // left to onPaid.
                LogUtils.logInfo(">>>  售后支付成功");
                ToastUtils.showShortToast(getActivity(), AfterSalesServiceDetailFragment.this.getString(com.zalvania.pay.R.string.paid_ok));
                payHelper.dismissPopup();
            }

            @Override
            public void onDismissed() {

            }
        };
        // eventTag comes from the base fragment. The popup is configured not to close on outside
        // touches, so the user has to finish or cancel the payment explicitly.
        payHelper = PayManager.create().init(payCallback, getActivity(), eventTag).setDismissOnOutside(false).setPartnerXiaoshang();
    }

    /**
     * The true path copies the typed name, phone and content into the shared VO, saves it and
     * rebinds from the returned order. The false path opens PayActivity2 and, on RESULT_OK,
     * reloads VIP info without observing the result. onViewClicked passes either the value from
     * loadVipInfo(true) or true directly.
     */
    private void saveOrder(boolean continueSaveOrder) {
        LogUtils.logInfo(">>>  continueSaveOrder = " + continueSaveOrder);
        if (continueSaveOrder) {
            AfterServiceDetailVO vo = viewModel.getServiceDetail();
            vo.setClientName(tvServiceNameValue.getText().toString());
            vo.setTelephone(tvServicePhoneValue.getText().toString());
            vo.setServiceContent(etServiceContent.getText().toString());
            // The free-text file type is copied only while its input is shown. A hidden input
            // means a listed type was chosen, so a stale "other" text is not saved over it.
            if (viewModel.isOtherFile() && etServiceImportTypeValue.getVisibility() == View.VISIBLE) {
                vo.setFileTypeOther(etServiceImportTypeValue.getText().toString());
            }
            viewModel.saveOrder(vo).observe(this, this::refreshDetail);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PayActivity2.class);
            SimpleActivityResultHelper.of(getActivity())
                    .startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode != Activity.RESULT_OK) return;
                            viewModel.loadVipInfo(false);
                        }
                    });
        }
    }

    /**
     * Writes the order's values into the views; visibility has already been set by updateButtons.
     * A null VO leaves every field as it was. The money row shows the actual amount for paid
     * orders and otherwise the estimate, substituting the actual amount for existing orders that
     * have one.
     */
    private void bindDetail(AfterServiceDetailVO vo) {
        if (vo == null) {
            return;
        }
        ivServiceStatus.setImageResource(AfterServiceDisplayUtils.getStatusIcon(vo.getOrderStatus()));
        tvServiceTypeValue.setText(viewModel.getServiceTypeName());
        tvServiceNameValue.setText(vo.getClientName());
        tvServiceQqValue.setText(vo.getQqNumber());
        tvServicePhoneValue.setText(vo.getTelephone());
        if (vo.getAddressVO() != null) {
            tvServiceAddressValue.setText(vo.getAddressVO().getFullAddress());
        } else {
            tvServiceAddressValue.setText("");
        }
        tvServiceTimeLengthValue.setText(viewModel.getServiceTimeLabel());
        tvServiceTimeValue.setText(vo.getWishDateStr());
        tvServiceImportTypeValue.setText(viewModel.getFileTypeLabel());
        tvServiceSoftValue.setText(vo.getOldSoftware());
        etServiceContent.setText(vo.getServiceContent());
        tvServiceRecoveryTimeValue.setText(vo.getResetDate());
        tvOrderNumber.setText(getString(R.string.service_order_no) + ":" + vo.getOrderNum());
        tvServiceOperatorName.setText(getString(R.string.invoke_people) + ":" + vo.getOperatorEmpName());
        tvServiceOperatorPhone.setText(getString(R.string.invoke_phone) + ":" + vo.getOperatorTelephone());
        tvServiceOperatorTime.setText(getString(R.string.invoke_expect_time) + ":" + vo.getEstimateDateStr());
        // The operator's expected time is hidden unless the order is door service, data reset or
        // new. Nothing in this method shows it again, so once hidden it stays hidden for the life
        // of the view.
        if (!viewModel.isDoorService() && !viewModel.isDataReset() && !viewModel.isNewOrder()) {
            tvServiceOperatorTime.setVisibility(View.GONE);
        }
        // Both notice tips are hidden first and re-shown below only when their pay-time condition
        // holds, so a refresh after the state changes cannot leave a stale tip on screen.
        tvServiceOperatorTips.setVisibility(View.GONE);
        tvServiceRecoveryTips.setVisibility(View.GONE);
        rbServiceAssess.setRating(viewModel.starsToScore(vo.getAssessStatus()));
        rbServiceAssessDesc.setText(viewModel.starsToLabel(vo.getAssessStatus()));
        tvServiceAssessContent.setText(vo.getContent());
        tvServiceRejectInfo.setText(vo.getReason());
        BigDecimal finalMoney = vo.getEstimateAmt();
        // This branch covers unprocessed or finished orders whose pay status is not "unpaid". A
        // null or empty pay status also counts as not "unpaid". For example, a finished order with
        // status "paid" shows the paid label with the actual amount, and the query icon is hidden.
        if (("unprocessed".equals(viewModel.getServiceDetail().getOrderStatus()) ||
                "finished".equals(viewModel.getServiceDetail().getOrderStatus())) &&
                !"unpaid".equals(viewModel.getServiceDetail().getPayStatus())) {
            ivServiceMoneyQuery.setVisibility(View.GONE);
            tvEstimateAmtLabel.setText(getString(R.string.really_pay));
            finalMoney = vo.getAmt();
            // Data reset orders get the recovery tip only when unprocessed, paid and carrying a
            // pay time. Other non-door unprocessed orders with a pay time get the operator tip.
            // Either tip has the pay time formatted into its resource string.
            if (viewModel.isDataReset()) {
                if ("unprocessed".equals(viewModel.getServiceDetail().getOrderStatus()) &&
                        viewModel.isPaid() && !TextUtils.isEmpty(viewModel.getServiceDetail().getPayTime())) {
                    tvServiceRecoveryTips.setVisibility(View.VISIBLE);
                    String noticeText = getString(R.string.tip_after_service_recovery_paid);
                    setNoticeText(tvServiceRecoveryTips, String.format(noticeText,viewModel.getServiceDetail().getPayTime()));
                }
            } else if (!"doorService".equals(viewModel.getServiceDetail().getServiceType()) &&
                    "unprocessed".equals(viewModel.getServiceDetail().getOrderStatus()) &&
                    !TextUtils.isEmpty(viewModel.getServiceDetail().getPayTime())) {
                tvServiceOperatorTips.setVisibility(View.VISIBLE);
                String noticeText = getString(R.string.after_service_notice_format);
                setNoticeText(tvServiceOperatorTips, String.format(noticeText,viewModel.getServiceDetail().getPayTime()));
            }
        } else {
            // New orders always show the estimate. For existing orders the actual amount replaces
            // the estimate only when it has a value. The query icon returns for everything except
            // data reset, which has no charging table.
            if (!viewModel.isNewOrder() && BigDecimalUtils.hasValue(vo.getAmt())) {
                finalMoney = vo.getAmt();
            }
            if (!viewModel.isDataReset()) {
                ivServiceMoneyQuery.setVisibility(View.VISIBLE);
            }
            tvEstimateAmtLabel.setText(getString(R.string.estimated_cost));
        }
        tvServiceMoney.setText(CurrencyUtils.getCurrencySymbol(getActivity()) +
                moneyFormat.format(finalMoney));

        // The branch row is shown only to a main-branch owner, and its arrow only for new orders,
        // which are the only ones whose branch can be changed. A missing branch name is looked up
        // in the owner's sub-branch cache and written back into the VO. The label is set only when
        // both a name and a positive branch id exist; otherwise it keeps its previous text.
        if (OwnerVO.getOwnerVO().isMainBranch()) {
            ll_branch.setVisibility(View.VISIBLE);
            iv_branch_arrow.setVisibility(viewModel.isNewOrder() ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(vo.getBrnachName())) {
                BranchCacheVO branch = OwnerVO.getOwnerVO().getSubBranchById(vo.getBrnachId());
                if (branch != null) {
                    vo.setBrnachName(branch.getShortName());
                }
            }
            if (!TextUtils.isEmpty(vo.getBrnachName())
                    && vo.getBrnachId() != null && vo.getBrnachId() > 0) {
                tv_branch.setText(vo.getBrnachName());
            }
        } else {
            ll_branch.setVisibility(View.GONE);
        }
    }

    /**
     * The single sink for loaded, saved and cancelled orders. Buttons and visibility are updated
     * before values, so bindDetail's money-icon decision overrides the default one chosen in
     * updateButtons.
     */
    private void refreshDetail(AfterServiceDetailVO vo) {
        updateButtons();
        bindDetail(vo);
    }

    /**
     * Visibility comes from the service-kind flags and the status flags in the view model. All
     * five action buttons are hidden first and then re-shown. New orders get only the save button,
     * whose label depends on data reset. Existing orders lose editing and get buttons by status,
     * and the bottom bar is always shown at the end.
     */
    private void updateButtons() {
        iv_branch_arrow.setVisibility(viewModel.isNewOrder() ? View.VISIBLE : View.GONE);
        cvServiceStatus.setVisibility(View.GONE);
        ivServiceStatus.setVisibility(viewModel.isNewOrder() ? View.GONE : View.VISIBLE);
        llServiceTime.setVisibility(viewModel.isDoorService() ? View.VISIBLE : View.GONE);
        llServiceTimeLength.setVisibility(viewModel.isDoorService() ? View.VISIBLE : View.GONE);
        viewServiceTimeLength.setVisibility(viewModel.isDoorService() ? View.VISIBLE : View.GONE);
        // The QQ field and its divider appear only for services that are neither door service nor
        // data reset. validateInput clears the QQ number for those two kinds to match.
        llServiceQq.setVisibility(!viewModel.isDoorService() && !viewModel.isDataReset() ? View.VISIBLE : View.GONE);
        viewServiceQqLine.setVisibility(!viewModel.isDoorService() && !viewModel.isDataReset() ? View.VISIBLE : View.GONE);
        llServiceImportType.setVisibility(viewModel.isImportService() ? View.VISIBLE : View.GONE);
        llServiceSoft.setVisibility(viewModel.isExportService() ? View.VISIBLE : View.GONE);
        llServiceAddress.setVisibility(viewModel.isDataReset() ? View.GONE : View.VISIBLE);
        viewServiceAddress.setVisibility(viewModel.isDataReset() ? View.GONE : View.VISIBLE);
        tvServiceAddressValue.setVisibility(viewModel.isDataReset() ? View.GONE : View.VISIBLE);
        viewServiceAddressValue.setVisibility(viewModel.isDataReset() ? View.GONE : View.VISIBLE);
        llServiceRecoveryTime.setVisibility(viewModel.isDataReset() ? View.VISIBLE : View.GONE);
        llServiceRecoveryTip.setVisibility(viewModel.isDataReset() ? View.VISIBLE : View.GONE);
        llServiceOperatorInfo.setVisibility(viewModel.isInProgress() ? View.VISIBLE : View.GONE);
        // The assessment section needs both a finished order and an existing assessment. A
        // finished but unassessed order shows the assess button instead.
        llServiceAssessInfo.setVisibility(viewModel.isFinished() && viewModel.hasAssessStatus() ? View.VISIBLE : View.GONE);
        llServiceRejectInfo.setVisibility(viewModel.isRefused() ? View.VISIBLE : View.GONE);
        // This default is temporary: refreshDetail calls bindDetail right after, which hides the
        // icon again for paid orders.
        if (viewModel.isDataReset()) {
            ivServiceMoneyQuery.setVisibility(View.GONE);
        } else {
            ivServiceMoneyQuery.setVisibility(View.VISIBLE);
        }
        btnServiceOrderAgain.setVisibility(View.GONE);
        btnServiceAssess.setVisibility(View.GONE);
        btnServiceCancel.setVisibility(View.GONE);
        btnServicePay.setVisibility(View.GONE);
        btnServiceSave.setVisibility(View.GONE);

        UiUtils.setMaxInputLen(etServiceContent, R.id.et_service_content);

        if (viewModel.isNewOrder()) {
            btnServiceSave.setVisibility(View.VISIBLE);
            if (viewModel.isDataReset()) {
                btnServiceSave.setText(getString(R.string.button_save_pay));
            } else {
                btnServiceSave.setText(getString(R.string.save));
            }
        } else {
            // Existing orders are read-only. On phones, the default colours and an 80 dp width are
            // applied first, and the status cases below override them as needed.
            disableEditing();
            if (!DeviceInfoUtils.isPad()) {
                btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_35d2c6));
                btnServiceCancel.setBackgroundColor(getResources().getColor(R.color.color_00a6f5));
                setButtonWidth(btnServiceOrderAgain, 80);
                setButtonWidth(btnServiceCancel, 80);
                setButtonWidth(btnServicePay, 80);
            }
            // A null status is treated as "unconfirmed". Any status not listed in the cases leaves
            // every action button hidden.
            switch (viewModel.getServiceDetail().getOrderStatus() == null ? "unconfirmed" : viewModel.getServiceDetail().getOrderStatus()) {
                case "unconfirmed":
                    btnServiceOrderAgain.setVisibility(View.VISIBLE);
                    btnServiceCancel.setVisibility(View.VISIBLE);
                    break;
                case "unprocessed":
                    // An unprocessed order shows a single 160 dp reorder button when it is data
                    // reset, when VIP service is available, or when the pay status is non-empty
                    // and not "unpaid". Only an unpaid, non-VIP order gets reorder, cancel and pay
                    // together. All three narrow to 70 dp when DensityUtils reports a screen width
                    // below 800.
                    if (viewModel.isDataReset()) {
                        btnServiceOrderAgain.setVisibility(View.VISIBLE);
                        btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_00a6f5));
                        setButtonWidth(btnServiceOrderAgain, 160);
                    } else if (viewModel.isVipAvailable() ||
                            (!TextUtils.isEmpty(viewModel.getServiceDetail().getPayStatus()) &&
                                    !"unpaid".equals(viewModel.getServiceDetail().getPayStatus()))) {
                        btnServiceOrderAgain.setVisibility(View.VISIBLE);
                        btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_00a6f5));
                        setButtonWidth(btnServiceOrderAgain, 160);
                    } else {
                        btnServiceOrderAgain.setVisibility(View.VISIBLE);
                        btnServiceCancel.setVisibility(View.VISIBLE);
                        btnServicePay.setVisibility(View.VISIBLE);
                        if (DensityUtils.getScreenWidth(getActivity()) < 800) {
                            setButtonWidth(btnServiceOrderAgain, 70);
                            setButtonWidth(btnServiceCancel, 70);
                            setButtonWidth(btnServicePay, 70);
                        }
                        if (!DeviceInfoUtils.isPad()) {
                            btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_FFBC51));
                        }
                        btnServiceCancel.setBackgroundColor(getResources().getColor(R.color.color_35d2c6));
                    }
                    break;
                case "finished":
                    btnServiceOrderAgain.setVisibility(View.VISIBLE);
                    // An empty assessment status means the user has not rated yet, so the assess
                    // button joins reorder. Once rated, reorder is shown alone at full width.
                    if (TextUtils.isEmpty(viewModel.getServiceDetail().getAssessStatus())) {
                        btnServiceAssess.setVisibility(View.VISIBLE);
                    } else {
                        btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_00a6f5));
                        setButtonWidth(btnServiceOrderAgain, 160);
                    }
                    break;
                // These four statuses allow no cancelling or paying; reorder is the only action
                // and takes the full 160 dp width.
                case "toVisit":
                case "visited":
                case "withdrew":
                case "refused":
                    btnServiceOrderAgain.setVisibility(View.VISIBLE);
                    btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_00a6f5));
                    setButtonWidth(btnServiceOrderAgain, 160);
                    break;
                // A draft uses the same three-button layout as an unpaid unprocessed order, so it
                // can still be paid or cancelled.
                case "draft":
                    btnServiceOrderAgain.setVisibility(View.VISIBLE);
                    btnServiceCancel.setVisibility(View.VISIBLE);
                    btnServicePay.setVisibility(View.VISIBLE);
                    if (DensityUtils.getScreenWidth(getActivity()) < 800) {
                        setButtonWidth(btnServiceOrderAgain, 70);
                        setButtonWidth(btnServiceCancel, 70);
                        setButtonWidth(btnServicePay, 70);
                    }
                    if (!DeviceInfoUtils.isPad()) {
                        btnServiceOrderAgain.setBackgroundColor(getResources().getColor(R.color.color_FFBC51));
                    }
                    btnServiceCancel.setBackgroundColor(getResources().getColor(R.color.color_35d2c6));
                    break;
            }
        }
        bottomOperateView.setVisibility(View.VISIBLE);
    }

    /**
     * Observer of vipStatus, also called after type or file-type changes. Data reset always shows
     * the price. For other kinds, VIP shows the hint and makes the money row INVISIBLE rather than
     * GONE, so the row keeps its space and the layout does not shift.
     */
    private void updateVipHint(boolean isVip) {
        if (viewModel.isDataReset()) {
            tvServiceVipHint.setVisibility(View.GONE);
            llServiceMoney.setVisibility(View.VISIBLE);
        } else {
            tvServiceVipHint.setVisibility(isVip ? View.VISIBLE : View.GONE);
            llServiceMoney.setVisibility(isVip ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. As a side
     * effect it writes the QQ number and old software into the service detail, and those writes
     * stay even if a later check fails.
     */
    private boolean validateInput() {
        // On a tablet whose owner account is overdue, the pay-status dialog is shown instead of
        // any field message, and nothing is saved.
        if (DeviceInfoUtils.isPad() && OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().isOverdue()) {
            LoginNoticeDialogs.create(getActivity()).showPayStatusDialog(false);
            return false;
        }
        if (TextUtils.isEmpty(tvServiceNameValue.getText().toString())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_name));
            return false;
        }
        if (TextUtils.isEmpty(tvServicePhoneValue.getText().toString())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_phone));
            return false;
        }
        if (viewModel.isDoorService() || viewModel.isDataReset()) {
            viewModel.getServiceDetail().setQqNumber("");
        } else if (TextUtils.isEmpty(tvServiceQqValue.getText().toString())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_QQ));
            return false;
        } else {
            viewModel.getServiceDetail().setQqNumber(tvServiceQqValue.getText().toString());
        }
        // The door date is read from the VO, which only the door picker fills, rather than from
        // the label.
        if (viewModel.isDoorService() && TextUtils.isEmpty(viewModel.getServiceDetail().getWishDateStr())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_expect_in_door));
            return false;
        }
        if (!viewModel.isDataReset() && !viewModel.getServiceDetail().addressIsOk()) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_contact_address));
            return false;
        }
        if (viewModel.isDataReset() && TextUtils.isEmpty(tvServiceRecoveryTimeValue.getText().toString())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_recovery_time));
            return false;
        }
        // Service content is required only while the order has no estimate date.
        if (TextUtils.isEmpty(viewModel.getServiceDetail().getEstimateDate()) && TextUtils.isEmpty(etServiceContent.getText().toString())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_service_content));
            return false;
        }
        if (viewModel.isExportService()) {
            if (TextUtils.isEmpty(tvServiceSoftValue.getText().toString())) {
                ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_source_use_soft));
                return false;
            }
            viewModel.getServiceDetail().setOldSoftware(tvServiceSoftValue.getText().toString());
        } else {
            viewModel.getServiceDetail().setOldSoftware("");
        }
        // The free-text file type is required only when "other" was picked and its input is
        // visible.
        if (viewModel.isImportService() && viewModel.isOtherFile() &&
                etServiceImportTypeValue.getVisibility() == View.VISIBLE &&
                TextUtils.isEmpty(etServiceImportTypeValue.getText().toString())) {
            ToastUtils.showShortToastNoContext(getString(R.string.tip_empty_other_content));
            return false;
        }
        return true;
    }

    /**
     * Turns the current order into a fresh one and reopens the detail screen with it. The VO held
     * by the view model is mutated in place: the id becomes 0, the status, pay status, order
     * number and assessment are cleared, and the status is set to draft for data reset or
     * unconfirmed otherwise. Import and export orders are rebooked as half-day door service.
     */
    private void reorder() {
        AfterServiceDetailVO vo = viewModel.getServiceDetail();
        vo.setId(0L);
        vo.setOrderStatus("");
        vo.setPayStatus("");
        vo.setOrderNum("");
        if (viewModel.isDataReset()) {
            vo.setOrderStatus("draft");
        } else {
            vo.setOrderStatus("unconfirmed");
        }
        if (viewModel.isImportService() || viewModel.isExportService()) {
            vo.setServiceType("doorService");
            vo.setServiceTime("halfDay");
        }
        vo.setAssessStatus("");
        openDetailActivity(vo);
    }

    /**
     * Text inputs become unfocusable and disabled, picker arrows are hidden, and the picker rows'
     * click listeners are removed through ViewUtils. Touch on the rating bar is blocked so the
     * stars only display the stored assessment.
     */
    private void disableEditing() {
        tvServiceNameValue.setFocusable(false);
        tvServiceNameValue.setEnabled(false);
        tvServiceQqValue.setFocusable(false);
        tvServiceQqValue.setEnabled(false);
        tvServiceSoftValue.setFocusable(false);
        tvServiceSoftValue.setEnabled(false);
        tvServicePhoneValue.setFocusable(false);
        tvServicePhoneValue.setEnabled(false);
        etServiceImportTypeValue.setFocusable(false);
        etServiceImportTypeValue.setEnabled(false);
        ViewUtils.hideViews(getActivity(),
                contentLayout,
                new int[]{R.id.iv_service_type_arrow,
                        R.id.iv_service_address_add,
                        R.id.iv_service_time_length_arrow,
                        R.id.iv_service_time_arrow,
                        R.id.iv_service_import_type_arrow,
                        R.id.iv_service_recovery_time_arrow});
        ViewUtils.disableClickListeners(getActivity(),
                contentLayout,
                new int[]{R.id.ll_service_type,
                        R.id.ll_service_address,
                        R.id.ll_service_time_length,
                        R.id.ll_service_time,
                        R.id.ll_service_import_type,
                        R.id.ll_service_recovery_time});
        ViewUtils.disableTouch(rbServiceAssess);
    }

    public static AfterSalesServiceDetailFragment newInstance() {
        return new AfterSalesServiceDetailFragment();
    }

    /**
     * The view model is scoped to this fragment. readIntentVo runs first, so the intent's order
     * number is in the view model before isNewOrder is asked. A new order adopts the intent VO and
     * loads an order number and VIP info; an existing one loads its detail. vipStatus is observed
     * in both cases.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this)
                .get(AfterServiceViewModel2.class);

        AfterServiceDetailVO paramVo = readIntentVo();
        if (viewModel.isNewOrder()) {
            viewModel.setServiceDetail(paramVo);
            viewModel.loadOrderNum().observe(this, this::refreshDetail);
            // 加载关于vip的全部信息
            viewModel.loadVipInfo(false);
        } else {
            viewModel.loadDetail().observe(this, this::refreshDetail);
        }
        viewModel.vipStatus.observe(this, this::updateVipHint);
    }

    /**
     * Assumes the view sits in a LinearLayout; other parent params would throw ClassCastException.
     * The width is converted from dp to pixels with DensityUtils before it is applied.
     */
    void setButtonWidth(View view, int dpWidth) {
        LinearLayout.LayoutParams models_buttonParam = (LinearLayout.LayoutParams) view.getLayoutParams();
        models_buttonParam.width = DensityUtils.dip2px(getActivity(), dpWidth);
        view.setLayoutParams(models_buttonParam);
    }

    /**
     * Sets the plain text at once. After the view's next post, two spaces are prepended and the
     * first is replaced by the notice icon as a baseline-aligned ImageSpan at its intrinsic size,
     * so "paid at X" ends up as the icon, one space, then the text.
     */
    public void setNoticeText(final TextView textView, final String text) {
        textView.setText(text);
        textView.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder(text)
                        .insert(0, "  ");//给文本最前面插入空白
                SpannableString spannableString = new SpannableString(stringBuilder.toString());
                Drawable drawable = getResources().getDrawable(R.mipmap.bss_sales_service_notice);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        });
    }

    /**
     * The current address is passed through a Gson round trip, so the dialog works on a copy. The
     * VO changes only when onAddressPicked applies the selection.
     */
    protected void showAddressPicker() {
        DialogFactory.showChooseAddressDialogWithIndexes(getActivity(), new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO addressVO) {
                onAddressPicked(addressVO);
            }
        }, GsonUtils.fromJson2(GsonUtils.toJson2(viewModel.getServiceDetail().getAddressVO()), AddressVO.class), 3, false, new boolean[]{true, true, true}).show();
    }

    /**
     * The pay popup is anchored on the activity's root content view.
     */
    public void showPayDialog() {
        payHelper.show(getActivity().findViewById(android.R.id.content));
    }

    /**
     * A new picker is created on every call, with no open-picker guard. The current reset date is
     * preselected, a missing date passes null, and a date that fails to parse falls back to today.
     * Only the picked date reaches onRecoveryTimeChanged, which supplies the time itself.
     */
    protected void showResetDatePicker() {
        LogisticDateTimePicker dateTimePicker = LogisticDateTimePicker.create();
        dateTimePicker.show(getActivity(), "AfterSalesService&dataReset", true);
        dateTimePicker.setListener(new LogisticDateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateTimeSelected(String date, String time) {
                onRecoveryTimeChanged(date);
            }
        });

        try {
            Date selectedDateTime = null;
            if (!TextUtils.isEmpty(viewModel.getServiceDetail().getResetDate())) {
                selectedDateTime = DateUtils2.dateFormat.parse(viewModel.getServiceDetail().getResetDate());
            }
            dateTimePicker.setDate(selectedDateTime, null);
        } catch (ParseException e) {
            dateTimePicker.setDate(new Date(), null);
            e.printStackTrace();
        }
    }

    /**
     * Offers the view model's file-type options; the chosen value goes through
     * onImportTypeSelected to onImportTypeChanged.
     */
    protected void showImportTypePicker() {
        new ProcessFlowSelectDialog(getActivity(), getString(R.string.in_file_type2), viewModel.getFileTypeOptions(), new OptionSelectedListener() {
            @Override
            public void onSelected(String value) {
                onImportTypeSelected(value);
            }
        }).show();
    }

    /**
     * Offers the view model's service-type options; the chosen value goes through
     * onServiceTypeSelected to onServiceTypeChanged.
     */
    protected void showServiceTypePicker() {
        new ProcessFlowSelectDialog(getActivity(), getString(R.string.please_select_service_type), viewModel.getServiceTypeOptions(), new OptionSelectedListener() {
            @Override
            public void onSelected(String value) {
                onServiceTypeSelected(value);
            }
        }).show();
    }

    /**
     * Returns early while a door picker is already showing. The key passed to show includes the
     * current service-time value. The stored door date and time are preselected, and today is used
     * if the stored date fails to parse.
     */
    protected void showDoorDatePicker() {
        if (dateTimePicker != null && dateTimePicker.isShowing()) {
            return;
        }
        dateTimePicker = LogisticDateTimePicker.create();
        dateTimePicker.show(getActivity(), "AfterSalesService&" + viewModel.getServiceTime(), true);
        dateTimePicker.setListener(new LogisticDateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateTimeSelected(String date, String time) {
                // The view model stores the picked date and time, and the label then shows the
                // wish-date string it derives from them.
                viewModel.setDoorDateTime(date, time);
                tvServiceTimeValue.setText(viewModel.getServiceDetail().getWishDateStr());
            }
        });

        try {
            Date selectedDateTime = null;
            if (!TextUtils.isEmpty(viewModel.getServiceDetail().getDoorDate())) {
                selectedDateTime = DateUtils2.dateFormat.parse(viewModel.getServiceDetail().getDoorDate());
            }
            dateTimePicker.setDate(selectedDateTime, viewModel.getServiceDetail().getDoorTime());
        } catch (ParseException e) {
            dateTimePicker.setDate(new Date(), viewModel.getServiceDetail().getDoorTime());
            e.printStackTrace();
        }
    }

    /**
     * Preselects the view model's current service-time index and forwards the picked time code and
     * display name to onServiceTimeChanged.
     */
    protected void showServiceTimePicker() {
        ServerTimePicker picker = ServerTimePicker.create();
        picker.show(getActivity());
        picker.setListener(new ServerTimeListener() {
            @Override
            public void onServerTimeSelected(ServerTimeVo timeVo) {
                onServiceTimeChanged(timeVo.getServiceTime(), timeVo.getName());
            }
        });
        picker.selectIndex(false, null, viewModel.getServiceTimeIndex());
    }

    /**
     * Returns null, and leaves the order number unset, when there is no activity or intent.
     * Otherwise it stores the order-number extra in the view model and returns the serialized VO
     * extra, which may itself be null.
     */
    protected AfterServiceDetailVO readIntentVo() {
        AfterServiceDetailVO vo = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            String orderNum = getActivity().getIntent().getStringExtra("key_sales_service_id");
            viewModel.setOrderNum(orderNum);
            vo = (AfterServiceDetailVO) getActivity().getIntent().getSerializableExtra("key_sales_service_vo");
        }
        return vo;
    }

    /**
     * The current activity is finished after the new one starts, so back navigation does not
     * return to the old order.
     */
    protected void openDetailActivity(AfterServiceDetailVO vo) {
        AfterSalesServiceDetailActivity.startWithVo(getActivity(), vo);
        getActivity().finish();
    }

    /**
     * A null selection is ignored. The view model fills and applies the address. The label shows
     * only the direct address for a municipality or a city of "-", and the full address otherwise.
     */
    protected void onAddressPicked(AddressVO addressVO) {
        if (addressVO == null) {
            return;
        }
        viewModel.fillProvinceAddress(addressVO);
        viewModel.applyAddress(addressVO, true);
        boolean isMunicipality = Arrays.asList(AddressFilter.MUNICIPALITIES).contains(addressVO.getCity());
        if (isMunicipality || addressVO.getCity().equals("-")) {
            tvServiceAddressValue.setText(addressVO.getDirectAddress());
        } else {
            tvServiceAddressValue.setText(addressVO.getFullAddress());
        }
    }

    /**
     * Picking "other" hides the file-type label and shows the free-text input; any other value
     * does the reverse. Buttons and the VIP hint are then recomputed for the new type.
     */
    protected void onImportTypeChanged(String fileType) {
        viewModel.setFileType(fileType);
        tvServiceImportTypeValue.setText(viewModel.getFileTypeLabel());
        // 其他导入类型输入框控制
        tvServiceImportTypeValue.setVisibility("other".equals(fileType) ? View.GONE : View.VISIBLE);
        etServiceImportTypeValue.setVisibility("other".equals(fileType) ? View.VISIBLE : View.GONE);
        updateButtons();
        updateVipHint(viewModel.isVipAvailable());
    }

    /**
     * Appends the view model's default time to the picked date, so date D and default time T are
     * stored as "D T". The label then shows the stored value.
     */
    protected void onRecoveryTimeChanged(String dataOnly) {
        String timePart = viewModel.getDefaultTime();
        viewModel.setResetDate(dataOnly + " " + timePart);
        tvServiceRecoveryTimeValue.setText(viewModel.getServiceDetail().getResetDate());
    }

    /**
     * Re-picking the current non-empty type does nothing. Switching to import defaults the file
     * type to Excel and always closes the "other" input. Outside data reset, VIP availability is
     * recomputed, and without VIP the charging standards load, plus the fee for door service. Data
     * reset always reloads the fee.
     */
    protected void onServiceTypeChanged(String serviceType) {
        String originalType = viewModel.getServiceDetail().getServiceType();
        if (!TextUtils.isEmpty(serviceType) && serviceType.equals(originalType))
            return;
        viewModel.setServiceType(serviceType);
        tvServiceTypeValue.setText(viewModel.getServiceTypeName());
        // 切换到导入服务时，文件类型默认为Excel
        if (viewModel.isImportService()) {
            viewModel.setFileType("Excel");
            tvServiceImportTypeValue.setText("Excel");
        }
        // 其他导入类型输入框控制
        tvServiceImportTypeValue.setVisibility(View.VISIBLE);
        etServiceImportTypeValue.setVisibility(View.GONE);
        if (!viewModel.isDataReset()) {
            viewModel.updateVipAvailable();
            if (!viewModel.isVipAvailable()) {
                viewModel.loadChargingStandards();
                if ("doorService".equals(serviceType)) {
                    viewModel.loadServiceFee();
                }
            }
        } else {
            viewModel.loadServiceFee();
        }
        updateButtons();
        updateVipHint(viewModel.isVipAvailable());
    }

    /**
     * An empty or unchanged time is ignored. Door service without VIP reloads the fee for the new
     * length. The chosen door date and time are then reset to empty and the label refreshed, so
     * validateInput reads the cleared wish date before the order can be saved.
     */
    protected void onServiceTimeChanged(String serviceTime, String lengthLabel) {
        if (TextUtils.isEmpty(serviceTime) ||
                serviceTime.equals(viewModel.getServiceDetail().getServiceTime())) {
            return;
        }
        viewModel.setServiceTime(serviceTime);
        tvServiceTimeLengthValue.setText(lengthLabel);
        if (!viewModel.isVipAvailable() && "doorService".equals(viewModel.getServiceDetail().getServiceType())) {
            viewModel.loadServiceFee();
        }
        viewModel.setDoorDateTime("", "");
        tvServiceTimeValue.setText(viewModel.getServiceDetail().getWishDateStr());
    }

    /**
     * Any failure while hiding the soft keyboard is swallowed, so a click handler never stops
     * here.
     */
    void hideKeyboard(View v) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only RESULT_OK is handled. Request 10049 is the branch chooser started from the branch row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        LogUtils.logInfo(">>>  onActivityResult success");
        switch (requestCode) {
            case 10049:
                if (data.getSerializableExtra("key_checked") != null) {
                    BranchInfoListVO branchVo = (BranchInfoListVO) data.getSerializableExtra("key_checked");
                    // Choosing the branch already on the order changes nothing.
                    if (branchVo.getBranchId().equals(viewModel.getServiceDetail().getBrnachId())) {
                        break;
                    }
                    viewModel.getServiceDetail().setBrnachId(branchVo.getBranchId());
                    viewModel.getServiceDetail().setBrnachName(branchVo.getShortName());
                    tv_branch.setText(branchVo.getShortName());
                    // The typed content is saved into the VO before refreshDetail, because
                    // bindDetail rebinds the content box from the VO and would otherwise erase it.
                    // If the chosen branch is missing from the owner's cache, the name still shows
                    // but no branch data is applied.
                    viewModel.getServiceDetail().setServiceContent(etServiceContent.getText().toString());
                    final BranchCacheVO branch = OwnerVO.getOwnerVO().getSubBranchById(branchVo.getBranchId());
                    if (branch != null) {
                        viewModel.applyBranch(branch);
                        refreshDetail(viewModel.getServiceDetail());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pay manager created in initPayHelper.
        payHelper.release();
    }

    /**
     * One handler for every clickable row and button. Repeated clicks are dropped per view id and
     * the keyboard is hidden before dispatch. The name and phone rows have no branch below, so
     * clicking them only hides the keyboard.
     */
    @OnClick({R.id.ll_service_type, R.id.ll_service_name, R.id.iv_service_money_query, R.id.ll_service_phone,
            R.id.ll_service_address, R.id.ll_service_time_length, R.id.ll_service_time, R.id.ll_service_import_type,
            R.id.btn_service_order_again, R.id.btn_service_assess, R.id.btn_service_cancel, R.id.btn_service_pay, R.id.tv_service_save,
            R.id.ll_branch, R.id.ll_service_recovery_time})
    public void onViewClicked(View view) {
        if (clickFilter.isRepeatClick(view.getId())) {
            return;
        }
        hideKeyboard(view);
        int id = view.getId();
        if (id == R.id.ll_service_type) {
            showServiceTypePicker();
        } else if (id == R.id.ll_service_address) {
            showAddressPicker();
        } else if (id == R.id.ll_service_time_length) {
            showServiceTimePicker();
        } else if (id == R.id.ll_service_import_type) {
            showImportTypePicker();
        } else if (id == R.id.ll_service_time) {
            showDoorDatePicker();
        } else if (id == R.id.ll_service_recovery_time) {
            showResetDatePicker();
        } else if (id == R.id.iv_service_money_query) {
            // Without any loaded charging standards the query icon does nothing.
            if(ParseUtils.isEmptyList(viewModel.getChargingStandards())) return;
            if(priceIntroDialog == null) {
                priceIntroDialog = new AfterSalePriceIntroDialog(getActivity());
            }
            priceIntroDialog.setChargingStandards(viewModel.getChargingStandards());
            priceIntroDialog.showAtOffset(ivServiceMoneyQuery, 1);
        } else if (id == R.id.btn_service_order_again) {
            reorder();
        } else if (id == R.id.btn_service_assess) {
            // Opens the assessment screen for this order number; its result is delivered to
            // onAssessResult.
            SimpleActivityResultHelper.of(getActivity())
                    .startActivityForResult(SalesServiceAssessActivity.newIntent(getActivity(), viewModel.getServiceDetail().getOrderNum()),
                            this::onAssessResult);
        } else if (id == R.id.btn_service_cancel) {
            // The confirmation text is the cancel prompt followed by the service type name.
            // Non-Chinese locales end it with a question mark only; otherwise a Chinese question
            // suffix is added.
            StringBuilder content = new StringBuilder(getString(R.string.confirm_cancel)).append(viewModel.getServiceTypeName());
            if (LocaleUtils.isNonChineseLocale(getActivity(), ServiceUtil.getAppName())) {
                content.append("？");
            } else {
                content.append("吗？");
            }
            MessageDialogFactory.newAlertDialog(getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel runs only after the user confirms, and the returned order
                            // goes through refreshDetail.
                            viewModel.cancelOrder().observe(AfterSalesServiceDetailFragment.this, vo -> refreshDetail(vo));
                        }
                    }, content).show();
        } else if (id == R.id.btn_service_pay) {
            showPayDialog();
        } else if (id == R.id.tv_service_save) {
            // Nothing proceeds unless validateInput passes. For a non-reset order with VIP
            // available, VIP info is reloaded and its boolean decides the path in saveOrder: true
            // saves, false opens the payment screen. Every other case saves directly.
            if(!validateInput()) return;
            if(!viewModel.isDataReset() && viewModel.isVipAvailable()) {
                viewModel.loadVipInfo(true).observe(this, value -> {
                    saveOrder(value);
                });
            } else {
                saveOrder(true);
            }
        } else if (id == R.id.ll_branch) {
            // Only a new order can change branch. The shop chooser opens in single-choice mode
            // with the current branch id, and its result arrives in onActivityResult under request
            // 10049.
            if(!viewModel.isNewOrder()) return;
            Intent i = new Intent();
            i.setClass(getActivity(), ChooseShopActivity.class);
            i.putExtra("key_multi",false);
            i.putExtra("key_type",1);
            i.putExtra("key_ids",viewModel.getServiceDetail().getBrnachId());
            i.putExtra("from",5);
            startActivityForResult(i, 10049);
        }
    }

    /**
     * Order matters here: initToolbar and initPayHelper both read viewModel, which only
     * initViewModel assigns.
     */
    @Override
    public void onViewReady(View rootView, @Nullable Bundle savedInstanceState) {
        initViewModel();
        initToolbar();
        initPayHelper();
    }

    /**
     * Adds a title menu that reads isNewOrder each time the toolbar is rebuilt, plus a list-icon
     * menu. The click handler opens AfterServiceActivity when the item id equals the list icon's
     * resource id. The toolbar then registers the money, saved and data-reset observers on the
     * view model.
     */
    protected void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(
                        viewModel.isNewOrder() ? R.string.bss_sales_service_create : R.string.bss_sales_service_detail
                ));
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_list));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu item) {
                if (item.getId() == R.mipmap.v26_icon_order_sale_list) {
                    Intent intent = new Intent(getActivity(), AfterServiceActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        toolbar.rebuild();
        viewModel.estimateAmount.observe(this, this::updateMoney);
        viewModel.saved.observe(this, this::onToolbarUpdate);

        viewModel.dataResetDone.observe(this, this::onPayRequested);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base fragment, containing every view bound above.
        return R.layout.fragment_after_sales_service_detail;
    }
}
