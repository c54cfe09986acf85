package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OcrLogAdapter;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener,
        DateTimePicker.OnPickListener, QuickIncludeAgainstActivity_N.AgainstCallback {
    @BindView(R.id.tv_partial_delivery)
    TextView tv_partial_delivery;
    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;
    @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_all_delivery)
    TextView tv_all_delivery;
    @BindView(R.id.tv_not_delivery)
    TextView tv_not_delivery;
    @BindView(R.id.et_order_number)
    TextView et_order_number;
    private String lastRequestUrl;
    private List<OCRLogVO> ocrLogs = new ArrayList<>();
    private List<OCRLogVO> allOcrLogs = new ArrayList<>();
    private OcrLogAdapter ocrLogAdapter;
    private List<AddressVO> addressHistoryList = new ArrayList<>();
    private List<Long> addressIdList = new ArrayList<>();
    private List<Long> logisticOrderIds = new ArrayList<>();
    private List<LogisticOrderListVO> logisticOrderList = new ArrayList<>();
    protected boolean needCheckFlag = false;

    /**
     * Rebuilds the screen from billModel.orderDetailVo, then serializes the finished state into
     * localOrderDetailStr as the baseline for this order.
     */
    private void loadOrderDetail() {
        resetPaymentView();

        lastClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
        writeoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

        billModel.orderId = billModel.orderDetailVo.getId().toString();
        billModel.forbidAutoAgainstAmt = true;
        onDeliveryAmtChanged(billModel.orderDetailVo.getContractAmt().doubleValue());
        restoreWriteOffState(billModel.orderDetailVo);
        // Set again after restoreWriteOffState, so automatic against-amount filling stays off
        // whatever that call leaves the flag at.
        billModel.forbidAutoAgainstAmt = true;
        // The against amount is capped by the contract amount when the arrears type is
        // "contractAmount", and by the delivered amount otherwise.
        if ("contractAmount".equals(billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType())) {
            maxAgainstAmt = billModel.orderDetailVo.getContractAmt().doubleValue();
        } else {
            maxAgainstAmt = billModel.orderDetailVo.getDeldAmt().doubleValue();
        }
        refreshClientInfo();

        copyOrderDetailToBill();
        // An OCR order with no ocrEx is handed to the general detail screen and this one finishes.
        // finish() does not stop this method, so the owner append and the snapshot below still
        // run.
        if ("ocred".equals(billModel.ocrOrderType) && TextUtils.isEmpty(billModel.ocrEx)) {
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            intent.putExtra("isOcrFlag", true);
            intent.putExtra("ocred", "ocred");
            intent.putExtra("id", billModel.orderDetailVo.getId());
            startActivity(intent);
            finish();
        } else {
            if (logisticOrderIds != null && logisticOrderIds.size() > 0) {
                // Marks that the snapshot must be taken again when the logistic orders arrive, so
                // they are part of the baseline.
                billModel.isFirst = true;
                requestLogisticOrders(logisticOrderIds);
            }
            initOrderDetailView();
            updateViewsByOrderStatus();
        }
        // createBy grows into a comma-separated list, and each reload appends ownBy once more.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
            billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getOwnBy();
        }
        // Taken last, after every copy and view update, so the baseline matches what is shown.
        billModel.localOrderDetailStr = GsonUtils.toJson2(buildPostOrderVO(""));
        autoInject(null);
    }

    /**
     * Responses are routed by substring match on lastRequestUrl, and the first matching branch
     * wins. Path-parameter URLs are rebuilt from the current billModel.orderId, so that id must
     * still match the one used for the request.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (lastRequestUrl.contains("/sys/common/number/get")) { // 获取订单编号
            String orderNumber = (String) result.getData();
            billModel.orderDetailVo.setOrderNumber(orderNumber);
            billModel.orderDetailVo.setCompareOrderNumber(orderNumber);
            if (!TextUtils.isEmpty(orderNumber)) {
                et_order_number.setText(orderNumber);
            }
        } else if (lastRequestUrl.contains("/order/sales/create")) { // 新增销售单
            // An empty saveNew means the user stays on the saved order. Otherwise a blank order is
            // opened and this screen closes.
            if (TextUtils.isEmpty(billModel.saveNew)) { // 此时saveNew为空，没有弹出空白订单
                billModel.orderDetailVo = (OrderVO) result.getData();
                setBranchInfo();
                AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
                lastClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
                writeoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
                billModel.forbidAutoAgainstAmt = true;
                billModel.orderId = billModel.orderDetailVo.getId().toString();
                copyOrderDetailToBill();
                billModel.isNewOrder = false;
                // OCR orders skip the normal save handling and submit to OCR instead of reloading
                // the detail.
                if (!"ocr".equals(billModel.type)) {
                    handleSaveSuccess(true);
                }
                initOrderDetailView();
                updateViewsByOrderStatus();

                if ("ocr".equals(billModel.type)) {
                    submitOcr();
                } else {
                    loadOrderDetail();
                }

                boolean isAudit;
                // && binds tighter than ||, so the overpaid amount is kept when the paid status is
                // an overcharge status, or when the order is in "wait" with a positive overpaid
                // amount. In every other case it is reset to zero.
                isAudit = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isAudit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt())) {
                    billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
                } else {
                    billModel.originalOutPaidAmt = BigDecimal.ZERO;
                }
                checkOnlinePayStatus(false);
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
            } else { // 常单，弹出空白订单
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("isNewOrder", true);
                // Carries the overpaid amount into the blank order as a double.
                intent.putExtra("originalOutPaidAmt", billModel.originalOutPaidAmt.doubleValue());
                startActivity(intent);
                finish();
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/get", billModel.orderId))) { // 获取详情

            billModel.orderDetailVo = (OrderVO) result.getData();
            setBranchInfo();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);

            boolean isAudit;
            isAudit = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
            if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isAudit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt())) {
                billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
            } else {
                billModel.originalOutPaidAmt = BigDecimal.ZERO;
            }

            // Flags are filled from the order's own owner config and branch before
            // loadOrderDetail, so the snapshot built there includes them. A missing branch id
            // becomes 0.
            OrderProductFlagsParam param = new OrderProductFlagsParam();
            param.setNewOrder(false);
            param.setOrderType("sales");
            param.setOwnerVO(billModel.ownerVO);
            param.setOwnerVOCfg(billModel.orderDetailVo.getOwnerCfg());
            param.setBranchId(billModel.orderDetailVo.getBranchId() != null ? billModel.orderDetailVo.getBranchId().longValue() : 0L);
            OrderProductFlagsFiller.fillFlags(activity, billModel.orderProductFlags, param);
            billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
            loadOrderDetail();
            if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                autoFillReceiveAmt();
            }
        } else if (lastRequestUrl.contains("/order/sales/update")) { // 销售订单更新
            billModel.orderDetailVo = (OrderVO) result.getData();
            setBranchInfo();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
            if (TextUtils.isEmpty(billModel.saveNew)) {
                lastClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
                writeoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
                billModel.orderId = billModel.orderDetailVo.getId().toString();
                copyOrderDetailToBill();
                initOrderDetailView();
                updateViewsByOrderStatus();
                // An update made for OCR submits only when the order is numbered, and skips the
                // save-success handling.
                if ("ocr".equals(billModel.clickFlag)) {
                    submitOcrIfNumbered();
                } else {
                    handleSaveSuccess(false);
                    // The payment list opens once per needCheckFlag. It does not open when the
                    // save action was the "order is done" one.
                    if (TextUtils.isEmpty(billModel.save_cn) || !billModel.save_cn.equals(getResources().getString(R.string.str_sales_order_is_done))) {
                        if (needCheckFlag) {
                            needCheckFlag = false;
                            openPaymentList();
                        }
                    }
                }
                boolean isAudit;
                isAudit = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || isAudit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt())) {
                    billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
                } else {
                    billModel.originalOutPaidAmt = BigDecimal.ZERO;
                }
                // Cleared after use so a later update is not treated as an OCR save.
                billModel.clickFlag = "";
                checkOnlinePayStatus(false);
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
            } else { // 表示常单
                billModel.clickFlag = "";
                // A repeat-order save clears the current data before opening a blank order.
                clearData();
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("isNewOrder", true);
                startActivity(intent);
                finish();
            }

        } else if (lastRequestUrl.contains("/order/ocr/submit")) { // OCR 提交
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.commit_sucess));
                requestSalesOrder();
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId))) {
            List<OCRLogVO> ocrLogList = (List<OCRLogVO>) result.getData();
            // An empty or null response keeps the previously loaded logs. Only the first two are
            // listed, and the "more" row appears when there are more. For example, five logs show
            // two rows plus "more", while two logs show both with no "more".
            if (ocrLogList != null && ocrLogList.size() > 0) {
                allOcrLogs.clear();
                allOcrLogs.addAll(ocrLogList);
            }
            ocrLogs.clear();
            if (allOcrLogs.size() > 2) {
                for (int i = 0; i < 2; i++) {
                    ocrLogs.add(allOcrLogs.get(i));
                }
                rl_more.setVisibility(View.VISIBLE);
            } else {
                ocrLogs.addAll(allOcrLogs);
                rl_more.setVisibility(View.GONE);
            }
            ocrLogAdapter.notifyDataSetChanged();
        } else if (lastRequestUrl.contains("/order/ocr/cancel")) {
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.revert_ok));
                // After reverting OCR, the screen reopens for the same order, with its id passed
                // as a String.
                Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
                intent.putExtra("orderId", String.valueOf(billModel.orderDetailVo.getId()));
                startActivity(intent);
                finish();
            }
        } else if (lastRequestUrl.contains("/crm/client/get")) { // 客户详情获取
            billModel.clientInfoVO = (ClientInfoVO) result.getData();
            // A default client is applied only if it exists and is available. Otherwise the client
            // is cleared and the rest of this response is ignored.
            if (billModel.isDefaultClient) {
                if (billModel.clientInfoVO == null || !billModel.clientInfoVO.isAvaliable()) {
                    billModel.clientId = null;
                    billModel.orderDetailVo.setClientId(null);
                    return;
                }
                billModel.orderDetailVo.setClientName(billModel.clientInfoVO.getUserInfoVO().getName());
                refreshClientInfo();
                // Owner assignment runs once per default client, because isDefaultClient is
                // cleared right after.
                ClientSaleHelper.assignOrderOwner(this, billModel.orderDetailVo, true, "sales", new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean haveValue) {
                        QuickSalesDetailActivity3_N.this.showSalesMan();
                    }
                });
                billModel.isDefaultClient = false;
            }
            if (billModel.clientInfoVO.getClientClassifyVO() != null) {
                billModel.clientTypeName = billModel.clientInfoVO.getClientClassifyVO().getClientClassify();
            }
            if (!billModel.clientInfoVO.getAddressVOs().equals("[]")) {
                addressHistoryList = billModel.clientInfoVO.getAddressVOs();
                // After the client was changed in edit mode, the order takes the new client and
                // its addresses are loaded as for a new order, with the selected address ids
                // reset.
                if (billModel.isEditChangeClient) {
                    addressIdList.clear();
                    billModel.orderDetailVo.setClient(billModel.clientInfoVO);
                    loadAddressList(addressHistoryList, true, addressIdList);
                    billModel.isEditChangeClient = false;
                } else {
                    loadAddressList(addressHistoryList, billModel.isNewOrder, addressIdList);
                }
            }
            showClientName(billModel.clientInfoVO.getUserInfoVO().getName(), billModel.clientInfoVO.getUserInfoVO().getTelephone(), billModel.clientInfoVO.getUserInfoVO().getBackupTelephone());
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId))) { // 驳回订单
            if (result.getData() != "{}") {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.reject_ok));
                billModel.orderDetailVo = (OrderVO) result.getData();
                setBranchInfo();
                AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
                // Rejection is shown locally as stopped. Every delivery option is deselected
                // except "not delivered", and the reject switch is locked on.
                billModel.orderDetailVo.setOrderStatus("stop");
                tv_all_delivery.setBackgroundResource(R.drawable.whiteshape);
                billModel.alldelivery_flag = false;
                tv_all_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_partial_delivery.setBackgroundResource(R.drawable.whiteshape);
                billModel.part_delivery_flag = false;
                tv_partial_delivery.setTextColor(getResources().getColor(R.color.black));
                tv_delivery_amt.setVisibility(View.GONE);
                tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
                tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));
                slide_reject.setState(true);
                slide_reject.setSlideable(false);
            }
        } else if (lastRequestUrl.contains(UrlUtils.fillPathParam("/order/sales/{orderId}/delete", billModel.orderId))) { // 删除订单
            if ((Boolean) result.getData() == Boolean.TRUE) {
                ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
                finish();
            }
        } else if (lastRequestUrl.contains("/order/logistic/pageList")) {

            logisticOrderList = ((PageVO<LogisticOrderListVO>) result.getData()).getList();
            // This is the deferred snapshot requested in loadOrderDetail. It is taken once, now
            // that the logistic orders are loaded.
            if (billModel.isFirst) {
                billModel.localOrderDetailStr = GsonUtils.toJson2(buildPostOrderVO(""));
                billModel.isFirst = false;
            }
            showLogisticsList(logisticOrderList);
        }

    }

    /**
     * Both payment permissions are stored for later checks, but only the create permission decides
     * the return value. Edit permission also depends on whether the sales order is still waiting.
     */
    public boolean showPaidAmt() {
        LogUtils.logTaggedEvent(name, name + " >>> showPaidAmt");
        boolean canCreatePayment = OrderPermissionHelper.canCreateBranchOrder(activity, "salespay", false, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        boolean canEditPayment = OrderPermissionHelper.canUpdateOrderWithStatus(activity, billModel.createBy, "salespay", false, billModel.orderDetailVo.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, billModel.orderType));
        billModel.localOrderPermission.setCreatePaymentPermission(canCreatePayment);
        billModel.localOrderPermission.setEditPaymentPermission(canEditPayment);
        return canCreatePayment;
    }
}
