/*
 * Runs the order-level steps that bill presenters share for one order type. The constructor looks
 * up that type's endpoint paths. Before a save, prepareOrderDetail copies derived amounts and
 * flags into the order, and the check methods test money, quantities, refunds and order numbers;
 * each check returns false and shows a dialog or toast when a rule fails, so a caller goes on only
 * on true. After a save, showSaveResult either shows a toast or passes the refund to a
 * PaymentAmtController. The builder methods turn a BillDataModel into email data, a print-settings
 * Intent, a print parameter or a share, and printOrder reads a print Intent to drive OrderPrinter.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.PrintDetailSettingActivity;
import com.dorbelia.mobile.base.http.MainThreadPoster;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderUrlBean;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.prod.ProdIdAndRowVO;
import com.dorbelia.mobile.bean.sales.DeliveryReceivingBean;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.presenter.BillBasePresenter;
import com.dorbelia.mobile.deal.DealLegitimacyChecker;
import com.dorbelia.mobile.deal.controller.PaymentAmtController;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.OrderUrlHelper;
import com.dorbelia.mobile.utility.WechatShareUtils;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.mobile.view.dialog.DeliveryReceivingDialog;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * orderType drives two things: which endpoint paths are loaded, and several branches below, such
 * as the sign of the advance for sales versus other types, or the split of in and out rows for
 * process orders.
 */
public class BillOrderOperate extends BillBasePresenter {

    /**
     * Order type key. It is passed to OrderUrlHelper and compared with literals such as "sales",
     * "purchase", "process" and "purchaseApply" throughout this class.
     */
    protected String orderType;
    protected String createOrderUrl = "";
    protected String getOrderDetailUrl = "";
    protected String updateOrderDetailUrl = "";
    protected String deleteOrderUrl = "";
    /**
     * The literal path is only the field's initial value; initUrls, run by the constructor,
     * replaces it with the write-off path from the type's OrderUrlBean.
     */
    protected String writeOffAmtUrl = "/order/refund/sales/writeoff/maxAmt/get";
    /**
     * Created lazily by showLogisticsDialog and then reused, so later calls replace its listener
     * on the same dialog instance.
     */
    protected DeliveryReceivingDialog logisticsDialog;

    /**
     * initUrls must run after orderType is assigned, because it reads that field to choose the
     * endpoints.
     */
    protected BillOrderOperate(BaseActivity activity, String type) {
        super(activity);
        this.orderType = type;
        initUrls();
    }

    private void initUrls() {
        // All five paths come from the one bean looked up for this order type, so they always
        // belong to the same type.
        OrderUrlBean bean = OrderUrlHelper.getOrderUrl(orderType);
        createOrderUrl = bean.getCreateOrder();
        getOrderDetailUrl = bean.getGetOrderDetail();
        updateOrderDetailUrl = bean.getUpdateOrderDetail();
        deleteOrderUrl = bean.getDeleteOrder();
        writeOffAmtUrl = bean.getWriteOffAmt();
    }

    /**
     * 设置一些不在对话框管理的信息
     */
    public void prepareOrderDetail(BillDataModel model) {
        // checkOrderMoney calls this before DealLegitimacyChecker, so the delivery, advance and
        // received amounts written here are the values the checker sees.
        model.orderDetailVo.setOrderType(orderType);

        //保存等待标记
        if (!TextUtils.isEmpty(model.orderDetailVo.getOrderStatus()) && "wait".equals(model.orderDetailVo.getOrderStatus())) {
            model.orderDetailVo.setNewOrder(true);
        } else {
            model.orderDetailVo.setNewOrder(model.isNewOrder);
        }

        //部分发货，部分收货
        if (model.totalDeliveryAmt != null) {
            // Rounded to two places half-up, e.g. 12.345 becomes 12.35; a null total leaves the
            // order's existing delivery amount untouched.
            model.orderDetailVo.setDeliveryAmt(model.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        }

        //预付款
        if (model.orderDetailVo.getPayBy() != null && "advance".equals(model.orderDetailVo.getPayBy())) {
            // For an advance payment, sales keeps the sign of the partner expense and every other
            // type negates it, e.g. 50 becomes -50 on a purchase. Any other payBy value, including
            // null, sets the advance to zero.
            if (orderType.equals("sales")) {
                model.orderDetailVo.setAdvanceAmt(model.orderDetailVo.getPartnerExpensesAmt());
            } else {
                model.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(model.orderDetailVo.getPartnerExpensesAmt()));
            }
        } else {
            model.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO);
        }

        model.orderDetailVo.setContractAmt(model.orderProductFlags.isContractAmt());  // 是否含税

        //是否需要发货或收货
        model.orderDetailVo.setHasDelivery(model.allDeliveryFlag);

        if (!DeviceInfoUtils.isPad()) {
            // Only on a phone, received = already paid + this payment's amount, e.g. 100 paid plus
            // 30 now gives 130; on a pad the received amount is left unchanged.
            model.orderDetailVo.setReceivedAmt(model.orderDetailVo.getPaidAmt().add(model.paymentOrderVO.getAmt()));//已收款
        }

        // Copies the write-off prepaid amount into its local field on every prepare, so the local
        // value always matches the current order value at save time.
        model.orderDetailVo.setLocalWriteoffPrepaidAmt(model.orderDetailVo.getWriteoffPrepaidAmt());

    }

    //弹窗
    protected void showSaveResult(BillDataModel model, int optType) {
        // The refund path runs only when the order has a positive refund and prepaid write-off is
        // on; otherwise optType 1 shows the create toast and any other value shows the save toast.
        OrderVO detail = model.orderDetailVo;
        if (detail != null && BigDecimalUtils.greaterThan(detail.getRefundAmt(), BigDecimal.ZERO) && model.orderDetailVo.getWriteoffPrepaidFlag()) {
            // Receive orders pass the partner as a customer, all others as a vendor.
            String partnerType = model.isReceiveOrder ? "customer" : "vendor";
            PaymentAmtController controller = new PaymentAmtController(activity, new PaymentAmtController.Callback() {
                @Override
                public void onAmtChecked(boolean isAutoWriteoff, boolean isSaveAndPrint) {
                    // Without automatic write-off the toast is shown here, choosing the create
                    // text for save-and-print; with auto write-off no toast appears and the
                    // model's refreshAfterAutoWriteoff flag is set instead.
                    if (!isAutoWriteoff) {
                        if (isSaveAndPrint) {
                            showToast(getStringSafe(R.string.create_order_ok));
                        } else {
                            showToast(getStringSafe(R.string.save_ok));
                        }
                    } else {
                        model.refreshAfterAutoWriteoff = true;
                    }
                }
            }, title);
            controller.setParamsWithPaid(String.valueOf(model.orderDetailVo.getClientId()), getClientName(model), partnerType, true, "", model.orderDetailVo.getBranchId());
            // On optType 1 the whole refund amount is checked by the controller.
            if (optType == 1) {
                controller.requestTotalAmtInfos(model.orderDetailVo.getRefundAmt(), optType == 1, BillUtils.isPaymentEnabled(model));
            } else if (optType == 2) {
                // On optType 2 only a rise in the refund is checked: original 40 and new 100
                // requests 60. A null original is set to zero before subtracting, and no rise
                // shows a plain save toast. Other optType values in this branch show nothing.
                if (BigDecimalUtils.greaterThan(model.orderDetailVo.getRefundAmt(), model.originalRefundAmt)) {
                    if (model.originalRefundAmt == null) {
                        model.originalRefundAmt = BigDecimal.ZERO;
                    }
                    controller.requestTotalAmtInfos(model.orderDetailVo.getRefundAmt().subtract(model.originalRefundAmt), optType == 1, BillUtils.isPaymentEnabled(model));
                } else {
                    showToast(getStringSafe(R.string.save_ok));
                }
            }

        } else {
            if (optType == 1) {
                showToast(getStringSafe(R.string.create_order_ok));
            } else {
                showToast(getStringSafe(R.string.save_ok));
            }
        }
    }

    /**
     * 单据客户/供应商，实收/实付和剩余应收/应付匹配判断
     */
    protected boolean checkOrderMoney(String opt, boolean showDialog, BillDataModel model, BigDecimal adjustAmt) {
        // The check passes early when payment is disabled, when a non-wait order has a negative
        // adjustment, when a phone saves a wait order to the payment list, or when there is no
        // positive overpaid amount; only after these cases is the deal itself checked.
        if (!BillUtils.isPaymentEnabled(model)) {
            return true;
        }
        String orderStatus = model.orderDetailVo.getOrderStatus();
        boolean waitBool = false;
        if (!TextUtils.isEmpty(orderStatus) && "wait".equals(orderStatus)) {
            waitBool = true;
        }

        // A negative adjustment skips the check for normal orders, but wait orders still go on to
        // the later rules.
        if (BigDecimalUtils.lessThan(adjustAmt, BigDecimal.ZERO) && !waitBool) {
            return true;
        }

        //PAD保存到收款单为true,移动端为false ,等待单如果保存到收款单不允许弹框
        if (!DeviceInfoUtils.isPad() && model.isSaveToPayList && waitBool) {
            return true;
        }

        // A null, zero or negative overpaid amount needs no check, so the method returns true.
        if (!BigDecimalUtils.greaterThan(model.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO)) {
            return true;
        }

        // prepareOrderDetail runs first so the advance and received amounts on the order are
        // current when the checker reads them.
        prepareOrderDetail(model);
        if (!DealLegitimacyChecker.checkDealLegitimate(model.clientAmt, model.originalOutPaidAmt, model.orderDetailVo, opt, BillUtils.isPaymentEnabled(model))) {
            if (showDialog) {
                String message = getStringSafe(model.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
                // In the OK/cancel dialog, only a click on btn_close calls onOrderCheckFailed,
                // passing the opt and the model's pay-list flag.
                MessageDialogFactory.newOkCancelDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int id = view.getId();
                        if (id == R.id.btn_close) {
                            onOrderCheckFailed(opt, model.isSaveToPayList);
                        }
                    }
                }, message).show();
            }
            // false is returned even when showDialog is false, so a caller can validate without
            // any dialog.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 单据商品数量为0的提示
     */
    protected boolean checkOrderQuantities(BillDetailModel model) {

        // Builds one message with an in section and an out section. Each section is its prefix,
        // then the failing 1-based row numbers joined by commas, then its suffix; e.g. in rows 2
        // and 5 at zero give the in prefix, "2,5", then the in suffix.
        final StringBuilder errorInfo = new StringBuilder();
        if (null != model.orderDetailVo) {
            List<OrderDetailVO> detilsIn = model.getOrderProducts(1);
            if (!ParseUtils.isEmptyList(detilsIn)) {
                for (int i = 0; i < detilsIn.size(); i++) {
                    OrderDetailVO vo = detilsIn.get(i);
                    // The quantity goes through the order's count format before the comparison, so
                    // a value that rounds to zero at the configured digits counts as zero.
                    BigDecimal useQty = new BigDecimal(model.ycCountFormat.format(vo.getLocalUseQty()));
                    if (useQty.compareTo(BigDecimal.ZERO) <= 0) {
                        if (!errorInfo.toString().contains(getStringSafe(R.string.indetail_no))) {
                            errorInfo.append(getStringSafe(R.string.indetail_no));
                        }
                        // i + 1 turns the list index into the 1-based row number shown to the
                        // user.
                        errorInfo.append(String.valueOf(i + 1));
                        errorInfo.append(",");
                    }
                }
                if (!TextUtils.isEmpty(errorInfo.toString())) {
                    // Removes the trailing comma after the last row number before the suffix is
                    // appended.
                    errorInfo.deleteCharAt(errorInfo.toString().length() - 1);
                    errorInfo.append(getStringSafe(R.string.indetail_no_zero));
                }
            }

            List<OrderDetailVO> detilsOut = model.getOrderProducts(2);
            if (!ParseUtils.isEmptyList(detilsOut)) {
                for (int i = 0; i < detilsOut.size(); i++) {
                    OrderDetailVO vo = detilsOut.get(i);
                    BigDecimal useQty = new BigDecimal(model.ycCountFormat.format(vo.getLocalUseQty()));
                    boolean hasParallelUnit = false;
                    // With parallel units on, an out row whose main quantity is zero still passes
                    // if any unit has a nonzero quantity: the expected outbound quantity in yards
                    // mode, the display quantity otherwise.
                    if (model.orderProductFlags.isParallUnitFlag()) {
                        if (!SerializeUtils.isEmpty(vo.getParallelUnitList())) {
                            for (OrderParallelUnitVO unit : vo.getParallelUnitList()) {
                                if (model.orderProductFlags.isYards()) {
                                    if (unit.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) != 0) {
                                        hasParallelUnit = true;
                                    }
                                } else {
                                    if (unit.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                        hasParallelUnit = true;
                                    }
                                }
                            }
                        }
                    }
                    if (useQty.compareTo(BigDecimal.ZERO) <= 0 && !hasParallelUnit) {
                        if (!errorInfo.toString().contains(getStringSafe(R.string.outdetail_no))) {
                            // A comma separates the two sections when the message already contains
                            // the R.string.in text.
                            if (errorInfo.toString().contains(getStringSafe(R.string.in))) {
                                errorInfo.append(",");
                            }
                            errorInfo.append(getStringSafe(R.string.outdetail_no));
                        }
                        errorInfo.append(String.valueOf(i + 1));
                        errorInfo.append(",");
                    }
                }
                // The out suffix is added only once an out section exists, so a message with only
                // in rows is not trimmed a second time.
                if (!TextUtils.isEmpty(errorInfo.toString()) && errorInfo.toString().contains(getStringSafe(R.string.outdetail_no))) {
                    errorInfo.deleteCharAt(errorInfo.toString().length() - 1);
                    errorInfo.append(getStringSafe(R.string.outdetail_no_zero));
                }
            }
        }

        if (!TextUtils.isEmpty(errorInfo.toString())) {
            // The alert is shown on the main thread. On that thread the loading dialog is
            // dismissed and the alert is shown directly; from any other thread both steps are
            // posted to the main thread through MainThreadPoster. errorInfo is final so the posted
            // Runnable can read it.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                LogUtils.logTaggedEvent(title, ">>> spurs  showToast在主线程");
                DialogHelper.getInstance().dismissLoadingDialog();
                MessageDialogFactory.newAlertDialog(activity, null, errorInfo.toString()).show();
            } else {
                LogUtils.logTaggedEvent(title, ">>> spurs  showToast 不在主线程啊 。。。");
                MainThreadPoster.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.getInstance().dismissLoadingDialog();
                        MessageDialogFactory.newAlertDialog(activity, null, errorInfo.toString()).show();
                    }
                });
            }
            // Returns false whenever any row failed, whichever thread ends up showing the alert.
            return false;

        } else {
            return true;
        }
    }

    /**
     * Finds rows whose colorId or specId is 0 and records each one as its product id plus its
     * 1-based row. The result holds the color list first and the spec list second, or is null when
     * both are empty. A row with both ids at 0 goes into both lists.
     */
    protected  List<List<ProdIdAndRowVO>> collectProdRows(BillDetailModel model) {

        List<ProdIdAndRowVO> listSpec = new ArrayList<>();
        List<ProdIdAndRowVO> listColor = new ArrayList<>();

        List<OrderDetailVO> detilsIn = new ArrayList<>();
        // For types other than process, getOrderProducts returns all products whatever the type
        // argument, and the out list is not appended.
        if (!ParseUtils.isEmptyList(getOrderProducts(model, 1))) {
            detilsIn.addAll(getOrderProducts(model, 1));
        }

        // For process orders the out rows follow the in rows, so their numbers continue on: 3 in
        // rows make the first out row number 4.
        if (!ParseUtils.isEmptyList(getOrderProducts(model, 2)) && "process".equals(model.orderType)) {
            detilsIn.addAll(getOrderProducts(model, 2));
        }

        if (!ParseUtils.isEmptyList(detilsIn)) {
            for (int i = 0; i < detilsIn.size(); i++) {
                if (detilsIn.get(i).getColorId() == 0) {
                    ProdIdAndRowVO productTemp = new ProdIdAndRowVO();
                    productTemp.setId(detilsIn.get(i).getProduct().getId());
                    productTemp.setRow(i + 1L);
                    listColor.add(productTemp);
                }

                if (detilsIn.get(i).getSpecId() == 0) {
                    ProdIdAndRowVO productTemp = new ProdIdAndRowVO();
                    productTemp.setId(detilsIn.get(i).getProduct().getId());
                    productTemp.setRow(i + 1L);
                    listSpec.add(productTemp);
                }
            }
        }

        if (listSpec.isEmpty() && listColor.isEmpty()) {
            return null;
        }

        List<List<ProdIdAndRowVO>> list = new ArrayList<>();
        list.add(listColor);
        list.add(listSpec);

        return list;
    }

    /**
     * 获取客户/供应商名称
     */
    String getClientName(BillDataModel model) {
        // Any exception along the client → user info → name chain, such as a null link, gives an
        // empty name instead.
        try {
            return model.orderDetailVo.getClient().getUserInfoVO().getName();
        } catch (Exception e) {
        }
        return "";
    }

    List<OrderDetailVO> getOrderProducts(BillDetailModel model, int detailsType) {
        // Only process orders split products into in (1) and out (2); every other type returns the
        // full list for any detailsType.
        return "process".equals(model.orderType) ? model.getOrderProducts(detailsType) : model.getOrderProducts();
    }

    protected boolean checkRefundAdvance(BillDataModel modelInfo, String opt, boolean showDialog) {
        // Applies only when the order first had a positive refund and the client amounts are
        // loaded; otherwise it passes. It works out the client's advance balance after the
        // original refund is taken back and fails if that balance would be negative.
        if(BigDecimalUtils.greaterThan(modelInfo.originalRefundAmt, BigDecimal.ZERO) && modelInfo.clientAmt!=null){
            // If the client was changed during editing, the check is skipped.
            if(modelInfo.originalClientId> 0
                    && modelInfo.originalClientId!= modelInfo.orderDetailVo.getClientId()) {
                //  编辑过程中切换了客户
                return true;
            }
            BigDecimal advanceAmount = modelInfo.clientAmt.advanceAmt;
            // Delete takes back the whole original refund: advance 100 and original 120 give -20,
            // which fails.
            if("delete".equals(opt)){
                advanceAmount = advanceAmount.subtract(modelInfo.originalRefundAmt);
            }else{
                // With write-off on, only a decrease counts: original 80 and new 50 subtract 30,
                // and an equal or larger refund subtracts nothing. With write-off off, the whole
                // original is subtracted.
                if(modelInfo.orderDetailVo.getWriteoffPrepaidFlag()){
                    if(BigDecimalUtils.greaterThan(modelInfo.originalRefundAmt, modelInfo.orderDetailVo.getRefundAmt())){
                        advanceAmount = advanceAmount.subtract(modelInfo.originalRefundAmt.subtract(modelInfo.orderDetailVo.getRefundAmt()));
                    }
                }else{
                    advanceAmount = advanceAmount.subtract(modelInfo.originalRefundAmt);
                }
            }
            if(BigDecimalUtils.lessThan(advanceAmount, BigDecimal.ZERO)){
                if (showDialog) {
                    String message = getStringSafe(modelInfo.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
                    // This alert's listener does not look at which view was clicked and passes
                    // false as the pay-list flag.
                    MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onOrderCheckFailed(opt, false);
                        }
                    }, message).show();
                }
                return false;
            }
        }
        return true;
    }

    protected void onOrderCheckFailed(String opt, boolean isSaveToPayList) {
        throw new NullPointerException();
    }

    public EmailData buildEmailData(BillDataModel model) {
        EmailData emailData = new EmailData();
        emailData.setClientId(String.valueOf(model.orderDetailVo.getClientId()));
        // The client name is read directly from the order's client, not through getClientName.
        emailData.setClientName(model.orderDetailVo.getClient().getUserInfoVO().getName());
        emailData.setOrderId(String.valueOf(model.orderDetailVo.getId()));
        emailData.setOrderNumber(model.orderDetailVo.getOrderNumber());
        emailData.setOrderType(orderType);
        OwnerPrintParamVO printParamVO = PrintUrlBuilder.getPrintParam(orderType);
        if (printParamVO != null && printParamVO.getOwnerPrintVO() != null) {
            // The print size from the type's print parameters comes first. The order's own print
            // template size is used only when that is empty, and no size is set when no print
            // parameters exist.
            String printSize = printParamVO.getOwnerPrintVO().getPrintSize();
            if (TextUtils.isEmpty(printSize) && model.orderDetailVo.getPrint() != null) {
                printSize = model.orderDetailVo.getPrint().getPrintSize();
            }
            emailData.setPrintSize(printSize);
        }
        emailData.setCreateBy(model.orderDetailVo.getCreateBy());
        return emailData;

    }

    public Intent buildPrintIntent(BillDataModel m) {
        Intent intent = new Intent(activity, PrintDetailSettingActivity.class);
        // These extras configure PrintDetailSettingActivity for this order: its template, type,
        // id, branch, owner config and remote printers.
        intent.putExtra("printSettingTemplate", m.orderDetailVo.getPrint());
        intent.putExtra("printType", orderType);
        intent.putExtra("printId", m.orderId);
        intent.putExtra("branchId", m.orderDetailVo.getBranchId());  //分支机构
        intent.putExtra("ownerCompanyVO", m.orderDetailVo.getOwnerCfg());//租户信息
        // The remote users list is cast to Serializable for putExtra, so its runtime type must
        // implement Serializable or the cast throws.
        intent.putExtra("remoteUsers", (Serializable) m.orderDetailVo.getRemoteUsers());//远程打印机
        LogUtils.logTaggedEvent("ch_remote", "---2、 user == " + m.orderDetailVo.getRemoteUsers());
        return intent;
    }

    protected boolean hasReturnPermission(BillDetailModel modelInfo) {
        // Purchase-return creation is checked with an empty creator, while the supplier view check
        // below passes the model's createBy.
        return PermissionUtil.hasPermission(activity, modelInfo.roleName, "biz:purchasereturn:create", "", false, false);
    }

    protected boolean hasSupplierViewPermission(BillDetailModel m) {
        return PermissionUtil.hasPermission(activity, m.roleName, "vendor:supplier:view", m.createBy, false, false);
    }

    protected void initDecimalFormats(BillDataModel modelInfo) {
        // Both formats use the order's custom digit settings: the count format is the one
        // checkOrderQuantities applies to quantities, and the other is for prices.
        modelInfo.ycCountFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(modelInfo.orderProductFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        modelInfo.ycPriceFormat = YCDecimalFormat.newInstance().setOrderDecimalFormat(modelInfo.orderProductFlags.getCustomDigitsVO()).setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE);
    }

    protected void initProductFlags(BillDataModel m) {
        // Does nothing for a null order or a new order. For an existing order it fills the flags
        // from the owner config through OrderProductFlagsFiller, adds order-level settings on top,
        // and hands the same flags object to the order and to each detail row.
        if (m.orderDetailVo == null) {
            return;
        }

        if (!m.isNewOrder) {
            OrderProductFlagsParam productFlagsQueryParam = new OrderProductFlagsParam();
            productFlagsQueryParam.setNewOrder(false);
            productFlagsQueryParam.setOrderType(m.orderType);
            productFlagsQueryParam.setOwnerVO(m.ownerVO);
            productFlagsQueryParam.setOwnerVOCfg(m.orderDetailVo.getOwnerCfg());
            // A null branch id is sent as 0.
            productFlagsQueryParam.setBranchId(m.orderDetailVo.getBranchId() == null ? 0 : m.orderDetailVo.getBranchId());
            OrderProductFlagsFiller.fillFlags(activity, m.orderProductFlags, productFlagsQueryParam);
            m.orderProductFlags.setBoxFlag(m.orderDetailVo.isBoxingFlag());
            m.orderProductFlags.setMeasFlag(m.orderDetailVo.isMeasFlag());
            m.orderProductFlags.setPrintOfGoodsFlag(m.orderDetailVo.isClientSkuFlag());
            m.orderProductFlags.setOrderType(orderType);
            m.orderProductFlags.setOrderYardsBalanceFlag(m.orderDetailVo.getPageDisplayFlagJson().getEmptyDiffFlag());
            m.orderProductFlags.setOrderCostFlag(m.orderDetailVo.getPageDisplayFlagJson().getAvgPriceFlag());

            m.orderProductFlags.setOcrFlag(m.isOCRFlag);
            m.orderProductFlags.setCloudFlag(m.isCloudFlag);
            m.orderProductFlags.setOrderDate(m.orderDetailVo.getOrderDate());
            // All three scan scopes follow the global owner's barcode setting. With barcodes on,
            // orders under serial-number management keep their saved scan types, and all others
            // are set to barCode.
            m.orderProductFlags.setScanFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag());
            m.orderProductFlags.setInScanFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag());
            m.orderProductFlags.setOutScanFlag(OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag());
            if (OwnerVO.getOwnerVO().getOwnerItemVO().isBarcodeFlag()) {
                if (m.orderProductFlags.isSnManagerFlag()) {
                    m.orderProductFlags.setScanType(m.orderDetailVo.getScanType());
                    m.orderProductFlags.setInScanType(m.orderDetailVo.getInScanType());
                    m.orderProductFlags.setOutScanType(m.orderDetailVo.getOutScanType());
                } else {
                    m.orderProductFlags.setScanType("barCode");
                    m.orderProductFlags.setInScanType("barCode");
                    m.orderProductFlags.setOutScanType("barCode");
                }
            }

            // OCR orders are always put in strict mode; a false OCR flag leaves strict mode as the
            // filler set it.
            if (m.isOCRFlag) {
                m.orderProductFlags.setStrictModeFlag(true);
            }
            m.orderProductFlags.setParallelUnitReadonlyFlag(m.orderDetailVo.isParallelUnitReadonlyFlag());
            m.orderDetailVo.setLocalOrderProductFlags(m.orderProductFlags);
            m.orderProductFlags.setUnitPriceType(m.orderDetailVo.getOwnerCfg().getOwnerItemVO().getUnitPriceType());
            m.orderProductFlags.setOrderShowMinUnitRadio(m.orderDetailVo.getOwnerCfg().getOwnerItemVO().isOrderShowMinUnitRadio());
            m.orderProductFlags.setBindSalesManFlag(m.ownerVO.getOwnerBizVO().isBindSalesManFlag());
            m.orderProductFlags.setCostFlag(m.orderDetailVo.getPageDisplayFlagJson().getAvgPriceFlag());
            m.orderProductFlags.setOrderCostFlag(m.orderDetailVo.getPageDisplayFlagJson().getAvgPriceFlag());

            // With the branch value-added feature and a branch on the order, the flags' warehouse
            // list is narrowed to that branch's warehouses.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && m.orderDetailVo.simpleBranchVO != null) {
                List<WarehouseListVO> branchWarehouseList = WarehouseFilter.filterWarehousesByBranch(m.orderType, m.orderDetailVo.simpleBranchVO.getBranchId());
                m.orderProductFlags.getOwnerVO().setWarehouseList(branchWarehouseList);
            }


            // Each detail row is given the flags object after all the settings above are applied.
            if (CollectionUtils.isNotEmpty(m.orderDetailVo.getDetails())) {
                for (OrderDetailVO detailVO : m.orderDetailVo.getDetails()) {
                    detailVO.setLocalOrderProductFlags(m.orderProductFlags);
                }
            }
        }
    }

    protected boolean hasLogisticsPending(PostOrderVO postOrderVO, BillDetailModel m, ProDetailBottomOperateDatabinding.OrderAction action) {
        // Returns true only when logistics is on, the action is not one of the four wait actions,
        // and some detail has a quantity to ship now; the first detail that matches returns at
        // once.
        if (!m.orderProductFlags.isLogisticsFlag()) {
            return false;
        }

        if ((action.equals(ProDetailBottomOperateDatabinding.OrderAction.Order_Wait)
                || action.equals(ProDetailBottomOperateDatabinding.OrderAction.Order_SAVE_WAIT_PAY)
                || action.equals(ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print_NEW)
                || action.equals(ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print))) {
            return false;
        }

        for (PostOrderDetailVO detailVO : postOrderVO.getDetails()) {
            // A detail with yards in yards mode counts when any yard is marked logisticsNow.
            // Otherwise the parallel units are checked, and failing those, the detail's own
            // now-quantity.
            if (m.orderProductFlags.isYards() && detailVO.getDetailYards() != null && detailVO.getDetailYards().size() > 0) {
                for (int i = 0; i < detailVO.getDetailYards().size(); i++) {
                    OrderDetailYardsVO yardsVO = detailVO.getDetailYards().get(i);
                    if (yardsVO.getLogisticsNow()) {
                        return true;
                    }

                }
            } else if (!CollectionUtils.isListNullOrEmpty(detailVO.getParallelUnitList())) {
                for (OrderParallelUnitVO orderParallelUnitVO : detailVO.getParallelUnitList()) {
                    if (!BigDecimalUtils.isNullOrZero(orderParallelUnitVO.getDisplayDelyQtyNow())) {
                        return true;
                    }
                }
            } else if (!TextUtils.isEmpty(detailVO.getDisplayDelyQtyNow()) && new BigDecimal(detailVO.getDisplayDelyQtyNow()).compareTo(BigDecimal.ZERO) != 0) {
                return true;
            }
        }

        return false;
    }

    protected boolean checkOrderNumber(String orderNumber) {
        // The type's title only prefixes the toast for an empty number.
        String strTitle = null;
        if ("sales".equals(orderType)) {
            strTitle = activity.getString(R.string.menu_xiaoshou);
        } else if ("purchase".equals(orderType)) {
            strTitle = activity.getString(R.string.menu_caigou);
        } else if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            strTitle = activity.getString(R.string.str_refund_order);
        } else if ("process".equals(orderType)) {
            strTitle = activity.getString(R.string.machining);
        } else if ("transfer".equals(orderType)) {
            strTitle = activity.getString(R.string.allot_name);
        } else if ("delivery".equals(orderType)) {
            strTitle = getStringSafe(R.string.print_send_order);
        } else if ("receive".equals(orderType)) {
            strTitle = getStringSafe(R.string.print_receive_order);
        } else if ("purchaseApply".equals(orderType)) {
            strTitle = getStringSafe(R.string.purchase_apply);
        }

        if (TextUtils.isEmpty(orderNumber)) {
            showToast(strTitle + getStringSafe(R.string.ordernumber_not_null));
            return false;
        }
        // Numbers longer than 32 characters are rejected; exactly 32 passes, the same limit the
        // logistics dialog applies.
        if (orderNumber.length() > 32) {
            showToast(getStringSafe(R.string.order_number_length_hints));
            return false;
        }
        return true;
    }

    /**
     * 弹出编辑单号对话框
     *
     * @param changeNumber      收发货单号，为 before_approval 时沿用单据已保存的物流单号
     * @param purchaseOrderTip  采购单收货提示信息
     */
    protected void showLogisticsDialog(final String changeNumber, final String purchaseOrderTip, boolean isAvailable, final BillDetailModel modelInfo
            , final BaseHttpContainer baseHttpContainer, final List<HttpTask> taskList) {
        // The listener is set again on each call so it captures this call's model, container and
        // task list.
        if (logisticsDialog == null) {
            logisticsDialog = new DeliveryReceivingDialog(activity);
        }

        logisticsDialog.setListener(new DeliveryReceivingDialog.DeliveryReceivingListener() {
            @Override
            public void onResult(Dialog dialog, boolean isConfirm, DeliveryReceivingBean bean) {
                // The check flag is written to the order even when the dialog is cancelled; a
                // cancel does nothing else here.
                modelInfo.orderDetailVo.setCheckFlag(bean.isCheck());
                if (isConfirm) {
                    if (!TextUtils.isEmpty(bean.getDate())) {
                        modelInfo.orderDetailVo.setOrderLogisticsDelyDate(bean.getDate());
                        // Only the first create or update task in the list, plain or approval,
                        // gets the date, and that task's body must be a PostOrderVO or the cast
                        // throws.
                        for (HttpTask taskTemp : taskList) {
                            if ("TASK_CREATE_ORDER".equals(taskTemp.tag) || "TASK_UPDATE_ORDER".equals(taskTemp.tag)
                                    || "TASK_CREATE_ORDER_APPROVAL".equals(taskTemp.tag) || "TASK_UPDATE_ORDER_APPROVAL".equals(taskTemp.tag)) {
                                PostOrderVO postOrderVOTemp = (PostOrderVO) taskTemp.body;
                                postOrderVOTemp.setOrderLogisticsDelyDate(bean.getDate());
                                break;
                            }
                        }
                    }
                    // A new number is stored on both the order and the first matching task body,
                    // along with the compare number; the together-receive flag goes to the body
                    // only. Without a new number the dialog just closes.
                    if (!TextUtils.isEmpty(bean.getNewOrderNumber())) {
                        String orderNumberTxt = bean.getNewOrderNumber();
                        // A number over 32 characters shows a toast and leaves the dialog open,
                        // and onFinish below does not run.
                        if (orderNumberTxt.length() > 32) {
                            ToastUtils.showShortToast(activity, getStringSafe(R.string.order_number_length_hints));
                            return;
                        } else {
                            modelInfo.orderDetailVo.setOrderLogisticsNumber(orderNumberTxt);
                            modelInfo.orderDetailVo.setOrderLogisticsCompareNumber(bean.getDeliveryReceivingNumber());
                            for (HttpTask taskTemp : taskList) {
                                if ("TASK_CREATE_ORDER".equals(taskTemp.tag) || "TASK_UPDATE_ORDER".equals(taskTemp.tag)
                                        || "TASK_CREATE_ORDER_APPROVAL".equals(taskTemp.tag) || "TASK_UPDATE_ORDER_APPROVAL".equals(taskTemp.tag)) {
                                    PostOrderVO postOrderVOTemp = (PostOrderVO) taskTemp.body;
                                    postOrderVOTemp.setOrderLogisticsNumber(bean.getNewOrderNumber());
                                    postOrderVOTemp.setOrderLogisticsCompareNumber(bean.getDeliveryReceivingNumber());
                                    postOrderVOTemp.setTogetherReceiveFlag(bean.isCheck());
                                    break;
                                }
                            }
                            dialog.dismiss();
                        }


                    } else {
                        dialog.dismiss();
                    }
                    // onFinish runs on every confirm that passes the length check, after the task
                    // bodies are updated, so the edits are in place before the container is told
                    // to finish.
                    baseHttpContainer.onFinish();

                }
            }
        });
        // The data is rebuilt only when the dialog is not already showing, so a repeat call while
        // it is open just swaps the listener.
        if (!logisticsDialog.isShowing()) {
            DeliveryReceivingBean bean = new DeliveryReceivingBean();
            bean.setChangeNumber(modelInfo.ownerVO.getOwnerBizVO().isCustNoFlag());
            bean.setNumAfterSaveFlag(modelInfo.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag());
            // before_approval reuses the order's saved logistics numbers and date; any other value
            // is used as the delivery/receiving number itself.
            if ("before_approval".equals(changeNumber)) {
                bean.setDeliveryReceivingNumber(modelInfo.orderDetailVo.getOrderLogisticsCompareNumber());
                bean.setNewOrderNumber(modelInfo.orderDetailVo.getOrderLogisticsNumber());
                bean.setDate(modelInfo.orderDetailVo.getOrderLogisticsDelyDate());
            } else {
                bean.setDeliveryReceivingNumber(changeNumber);
            }
            if (orderType.equals("sales")) {
                bean.setSales(true);
            } else {
                bean.setSales(false);
            }
            bean.setPurchaseOrderReceiveTipMessage(purchaseOrderTip);
            logisticsDialog.setData(activity, bean, isAvailable);
        }
    }

    public BillBluePrintContractParam buildBluePrintParam(BillDataModel model) {
        BillBluePrintContractParam param = new BillBluePrintContractParam();
        param.setAddresses(model.addresses);
        try {
            // A null or unparseable delivery date falls back to the current time; the pattern
            // needs both date and time, so a date-only string also falls back.
            param.setDeliveryDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(model.orderDetailVo.getDelyDate()));
        } catch (Exception e) {
            param.setDeliveryDate(new Date());
        }
        param.setHasViewUpdatePricePermission(OrderPricePermission.getInstance().hasPricePermission(activity, orderType));
        param.setOrderDetailVo(model.orderDetailVo);
        param.setOrderType(orderType);
        param.setOrderProductFlags(model.orderProductFlags);
        param.setOwnerVO(model.ownerVO);
        param.setLogisticOrderListAll(model.logisticOrderListAll);
        boolean isPrint = false;
        // For purchase applications, both delivery and receive must still be untouched; for other
        // types, any one of the four listed statuses sets the flag.
        if ("purchaseApply".equals(model.orderType)) {
            isPrint = "unDelivered".equals(model.orderDetailVo.getDeliveryStatus())
                    && "unReceived".equals(model.orderDetailVo.getReceiveStatus());
        } else {
            isPrint = "unDelivered".equals(model.orderDetailVo.getOrderStatus())
                    || "unReceived".equals(model.orderDetailVo.getOrderStatus())
                    || "wait".equals(model.orderDetailVo.getOrderStatus())
                    || "stop".equals(model.orderDetailVo.getOrderStatus());
        }

        // Only detail models get a total: the result of reduceTowardZero on the unpaid and
        // waiting-payment amounts, formatted with dftwo, or "0" when it is zero.
        if (model instanceof BillDetailModel) {
            BillDetailModel detailModel = (BillDetailModel) model;
            BigDecimal moneyTotal = AmountCalculator.reduceTowardZero(detailModel.orderDetailVo.getUnpaidAmt(),
                    detailModel.orderDetailVo.getPayWaitAmt());
            if (BigDecimalUtils.isNotZero(moneyTotal)) {
                param.setOrderTotalMoney(detailModel.dftwo.format(moneyTotal));
            } else {
                param.setOrderTotalMoney("0");
            }
        }
        param.setDeliveryCountZero(isPrint);
        // Side effect: the model's createBy and ownerId are refreshed from the order, with ownerId
        // unboxed by ParseUtils.
        model.createBy = model.orderDetailVo.getCreateBy();
        model.ownerId = ParseUtils.unboxLong(model.orderDetailVo.getOwnerId());

        return param;
    }

    protected String buildTitle() {
        throw new AbstractMethodError();
    }

    public void shareOrder(BillDataModel modelInfo, String path) {
        OrderVO orderVO = modelInfo.orderDetailVo;
        // Sharing needs an order with a number; without one the method returns silently.
        if (orderVO == null || TextUtils.isEmpty(orderVO.getOrderNumber())) {
            return;
        }
        // The title is the client name, or an empty string, plus the sale-order label, then a
        // second line with the order-number label and number; the description is that second line
        // alone.
        String titleTxt = !TextUtils.isEmpty(modelInfo.orderDetailVo.getClient().getUserInfoVO().getName()) ? modelInfo.orderDetailVo.getClient().getUserInfoVO().getName() : "";
        titleTxt += getStringSafe(R.string.sale_order);
        String descStr = getStringSafe(R.string.sale_order_number_colon);
        descStr += " " + modelInfo.orderDetailVo.getOrderNumber();
        String title = titleTxt + "\n" + descStr;
        String desc = descStr;
        String imgUrl = "https://www.orderapp.example/share.jpg";
        // The same path is used as the page path and as the input for building the mini program
        // path.
        String miniProgramPath = WechatShareUtils.buildMiniProgramPath(path);
        WechatShareUtils.shareToWechatMiniProgram(activity, title, desc, imgUrl, path, miniProgramPath);
    }

    public void printOrder(Intent data, BillDataModel model, BaseActivity baseActivity) {
        // Reads the print size, share and remote flags, print settings and remote users from the
        // given Intent; both flags default to false when missing.
        String printSize = data.getStringExtra("printSize");
        boolean payToShare = data.getBooleanExtra("isShare", false);
        boolean isRemotePrint = data.getBooleanExtra("remotePrint", false);
        OwnerPrintVO ownerPrintVO = (OwnerPrintVO) data.getSerializableExtra("ownerPrintVO");
        List remoteUsers = (List) data.getSerializableExtra("remoteUsers");
        // The print parameter is rebuilt from the model on each call, which also refreshes the
        // model's createBy and ownerId.
        OrderPrinter orderPrinter = OrderPrinter.newInstance(baseActivity, buildBluePrintParam(model))
                .enableFastPrint()
                .setPrintSize(printSize)
                .setPrintSettings(ownerPrintVO, remoteUsers);
        // A share request makes a PDF to share and ignores the remote-print flag; otherwise the
        // order is printed, locally or remotely.
        if (payToShare) {
            orderPrinter.shareOrderPdf();
        } else {
            orderPrinter.setRemotePrint(isRemotePrint);
            orderPrinter.printOrder();
        }
    }

}
