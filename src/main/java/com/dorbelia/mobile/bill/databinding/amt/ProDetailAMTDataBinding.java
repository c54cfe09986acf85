/*
 * Keeps the amount fields of a shared BillDetailModel in step and fetches client balances, the
 * write-off amount and a payment number from the server. Most methods change model.orderDetailVo
 * in place, so all of them work on the same order state. Request results go back to the presenter
 * through onAction with a RESPONSE_ACTION value, and the client balance is also posted on the
 * default EventBus. recalcContractAmt stores lastLocalContractAmt and clears inputCheapAmt, and
 * its next call depends on both. getPrepaidWriteoffAmt runs applyOrderFields first and then
 * overrides one of the fields it sets.
 */
package com.dorbelia.mobile.bill.databinding.amt;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.zalvania.base.bean.PayReceiveAmtEvent;
import com.dorbelia.mobile.bean.order2.refund.ClientUnpaidPaymentVO;
import com.dorbelia.mobile.bean.util.TransformMoney;
import com.dorbelia.mobile.bill.handler.response.BillActionListener;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderUrlHelper;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 单据 金额 成本
public class ProDetailAMTDataBinding {

    /**
     * Order state that every method reads or writes. Most methods use orderDetailVo without a null
     * check, so it must be set before they are called; loadClientStatistics and getAdvanceBalance
     * check it first.
     */
    protected BillDetailModel model;
    protected Activity activity;
    /**
     * Receives request results through onAction. loadClientStatistics checks it for null, but
     * loadUnpaidMoney and loadPaymentNumber call it directly.
     */
    protected BillActionListener presenter;

    /**
     * Payloads sent by this class: loadClientAmtSuccess carries a ClientAmt,
     * getClientUnPaiedMoney_success a double, and getNumSuccess nothing.
     */
    @SuppressWarnings("checkstyle:JavadocVariable")
    public enum RESPONSE_ACTION {
        loadClientAmtSuccess,// 加载客户欠款与预收款
        getClientUnPaiedMoney_success,//获取冲减预收款金额
        getNumSuccess,// 获取订单号成功
        getNumSuccessWithBean,// 获取订单号成功
        showScanProduct,// 显示扫码添加商品
        modify_vat,//修改增值税
        modify_tax,//修改税率
        modify_cheap,//修改优惠金额
        modify_clear_zeo,// 金额清零
        modify_discount,//修改整单折扣
        modify_other,// 修改其他费用
    }

    /**
     * Each loadUnpaidMoney call replaces this with the write-off URL for the current order type,
     * so this starting value only holds until the first call.
     */
    private String writeOffUrl = "/order/refund/sales/writeoff/maxAmt/get";

    protected ProDetailAMTDataBinding(Activity activity, BillActionListener presenter, BillDetailModel model) {
        this.activity = activity;
        this.presenter = presenter;
        this.model = model;
    }

    public static ProDetailAMTDataBinding create(Activity activity, BillActionListener presenter, BillDetailModel model) {
        return new ProDetailAMTDataBinding(activity, presenter, model);
    }


    /**
     * Copies model-level totals and flags into orderDetailVo. The delivery total is rounded to two
     * places, half up, and is left unchanged when the model has none.
     */
    public void applyOrderFields() {
        model.orderDetailVo.setOrderType(model.orderType);
        model.orderDetailVo.setNewOrder(model.isNewOrder);
        if (model.totalDeliveryAmt != null) {
            model.orderDetailVo.setDeliveryAmt(model.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        }
        // An advance amount is set only when the payment method is advance. Sales orders keep the
        // partner expenses as they are, and every other order type stores the negative, so 50
        // becomes -50. Any other payment method gets zero.
        if (model.orderDetailVo.getPayBy() != null && "advance".equals(model.orderDetailVo.getPayBy())) { // 支付方式为：预收预付款
            if (model.orderType.equals("sales")) {
                model.orderDetailVo.setAdvanceAmt(model.orderDetailVo.getPartnerExpensesAmt());
            } else {
                model.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(model.orderDetailVo.getPartnerExpensesAmt()));
            }
        } else {
            model.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO);
        }
        model.orderDetailVo.setContractAmt(model.orderProductFlags.isContractAmt());
        model.orderDetailVo.setHasDelivery(model.allDeliveryFlag);

        // 调整前已实收金额
        if (!DeviceInfoUtils.isPad()) {
            if (model.isClickPayAmt) {
                model.orderDetailVo.setReceivedAmt(model.orderDetailVo.getPaidAmt());
            } else {
                model.orderDetailVo.setReceivedAmt(model.orderDetailVo.getPaidAmt().add(model.paymentOrderVO.getAmt()));
            }
        }
        // The local write-off starts as a copy of the saved write-off.
        model.orderDetailVo.setLocalWriteoffPrepaidAmt(model.orderDetailVo.getWriteoffPrepaidAmt());
    }

    /**
     * Recomputes the contract amount and, when a rounding pass runs, replaces the cheap amount
     * with the discount that rounding returns.
     */
    public void recalcContractAmt() {
        BigDecimal tmp = AmountCalculator.calcContractAmt(model.orderDetailVo, model.orderType);
        // Covers existing orders and any order whose cheap amount the user typed.
        if (!model.isNewOrder || model.inputCheapAmt) {
            // One-key deals always rerun rounding with the one-key flag set, even when the amount
            // has not changed.
            if (model.orderDetailVo.isOneKeyDeal()) {
                TransformMoney money = AmountCalculator.roundAmounts(model.orderProductFlags,
                        tmp, model.orderDetailVo.getCheapAmt(), true);
                tmp = money.getResultAmt();
                if (money.getDiscountAmt().compareTo(model.orderDetailVo.getCheapAmt()) != 0) {
                    model.orderDetailVo.setResetTax(true);
                }
                model.orderDetailVo.setCheapAmt(money.getDiscountAmt());
            }else if (model.lastLocalContractAmt != null && !BigDecimalUtils.equalsWithScale(tmp, model.lastLocalContractAmt, 2)) {
                if (!model.inputCheapAmt) {  // 修改金额则不清空优惠金额
                    TransformMoney money = AmountCalculator.roundAmounts(model.orderProductFlags,
                            tmp, model.orderDetailVo.getCheapAmt(), false);
                    tmp = money.getResultAmt();
                    if (money.getDiscountAmt().compareTo(model.orderDetailVo.getCheapAmt()) != 0) {
                        model.orderDetailVo.setResetTax(true);
                    }
                    model.orderDetailVo.setCheapAmt(money.getDiscountAmt());
                }
            }
        } else if (model.lastLocalContractAmt == null || !BigDecimalUtils.equalsWithScale(tmp, model.lastLocalContractAmt, 2)
                || model.orderDetailVo.isOneKeyDeal()) {
            TransformMoney money = AmountCalculator.roundAmounts(model.orderProductFlags,
                    tmp, model.orderDetailVo.getCheapAmt(), model.orderDetailVo.isOneKeyDeal());
            tmp = money.getResultAmt();
            // When rounding gives a discount that differs from the current cheap amount, resetTax
            // is set to true. This method never clears it.
            if (money.getDiscountAmt().compareTo(model.orderDetailVo.getCheapAmt()) != 0) {
                model.orderDetailVo.setResetTax(true);
            }
            model.orderDetailVo.setCheapAmt(money.getDiscountAmt());
        }

        model.orderDetailVo.setContractAmt(tmp);
        // Clearing the typed flag and storing tmp means the next call compares against this
        // result. A repeat call with unchanged items therefore skips rounding, except for one-key
        // deals.
        model.inputCheapAmt = false;
        model.lastLocalContractAmt = tmp;
    }

    public void recalcTaxAmt() {
        BigDecimal tmp = AmountCalculator.calcTaxAmt(model.orderDetailVo);
        // The value is formatted with model.dftwo and parsed back, so the stored tax keeps only
        // the precision that format writes.
        model.orderDetailVo.setTaxAmt(new BigDecimal(model.dftwo.format(tmp)));
    }

    /**
     * 查询用户欠款
     */
    public void loadClientStatistics() {
        // Sends no request when there is no order or the client id is 0.
        if (model.orderDetailVo == null || model.orderDetailVo.getClientId() == 0) return;
        HttpTask<Object> clientAmtTask = new HttpTask<>();
        Map<String, Object> params = new HashMap<>();
        // Receive orders query the client as a customer and all others as a vendor. A branch
        // filter is added only for receive orders that have a branch.
        String clientType = model.isReceiveOrder ? "customer" : "vendor";
        params.put("clientId", model.orderDetailVo.getClientId());
        params.put("clientType", clientType);
        if (model.orderDetailVo.getBranchId() != null && model.isReceiveOrder) {
            List<Long> branchIds = new ArrayList<>();
            branchIds.add(model.orderDetailVo.getBranchId());
            params.put("branchIdList", branchIds);
        }

        clientAmtTask.withUrl("/crm/client/statistics/amt/get")
                .withResponseType(new TypeToken<HttpResult<ClientStatisticsVO>>() {
                }.getType())
                .withBody(params);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(clientAmtTask)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        ClientStatisticsVO clientStatisticsVO = (ClientStatisticsVO) result.getData();
                        if (clientStatisticsVO != null) {
                            ClientAmt clientAmt = new ClientAmt();
                            clientAmt.unpaidAmt = clientStatisticsVO.getUnpaidAmt();
                            // The out-of-date advance is used when it is positive, otherwise the
                            // regular advance: 30 and 80 give 30, while 0 and 80 give 80. Both
                            // fields get the same value.
                            clientAmt.advanceAmt = BigDecimalUtils.isGreaterThan(clientStatisticsVO.getAdvanceAmtOutOfDate(), BigDecimal.ZERO)
                                    ? clientStatisticsVO.getAdvanceAmtOutOfDate() : clientStatisticsVO.getAdvanceAmt();
                            clientAmt.originalAdvanceAmt = BigDecimalUtils.isGreaterThan(clientStatisticsVO.getAdvanceAmtOutOfDate(), BigDecimal.ZERO)
                                    ? clientStatisticsVO.getAdvanceAmtOutOfDate() : clientStatisticsVO.getAdvanceAmt();
                            if (presenter != null) {
                                presenter.onAction(RESPONSE_ACTION.loadClientAmtSuccess, clientAmt);
                            }
                            // Posted after the presenter callback and only when statistics came
                            // back, carrying both amounts, the order type, the client id and the
                            // new-order flag.
                            EventBus.getDefault().post(new PayReceiveAmtEvent(clientAmt.advanceAmt, clientAmt.unpaidAmt,model.orderType, model.orderDetailVo.getClientId(), model.isNewOrder));
                        }
                        return false;
                    }

                    // A failed request sends nothing to the presenter or the EventBus.
                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * Requests the write-off amount for clientId from the URL for the current order type. Existing
     * orders send their own id as refundId, and a branch is sent only when its id is positive.
     */
    public void loadUnpaidMoney(long clientId) {
        writeOffUrl = OrderUrlHelper.getOrderUrl(model.orderType).getWriteOffAmt();
        ClientUnpaidPaymentVO vo = new ClientUnpaidPaymentVO();
        vo.setClientId(clientId);
        if (!model.isNewOrder) {
            vo.setRefundId(model.orderDetailVo.getId());
        }
        if (model.orderDetailVo.getBranchId() > 0) {
            vo.setBranchId(model.orderDetailVo.getBranchId());
        }

        HttpTask<Object> getUnpaidMoneyTask = new HttpTask<>();
        getUnpaidMoneyTask.withUrl(writeOffUrl).withResponseType(new TypeToken<HttpResult<Double>>() {
        }.getType()).withBody(vo);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(getUnpaidMoneyTask)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // Only a Double payload is forwarded. Null or any other type sends
                        // nothing.
                        if (result.getData() instanceof Double) {
                            double getUnpaiedMoney = (double) result.getData();
                            presenter.onAction(RESPONSE_ACTION.getClientUnPaiedMoney_success, getUnpaiedMoney);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * Requests a four-length number with prefix SK for receipts and FK for payments, limited to
     * the order's branch when its id is positive.
     */
    public void loadPaymentNumber(final boolean isReceive) {
        NumberGetVO vo = new NumberGetVO();
        vo.setLength("4");
        if (isReceive) {
            vo.setPrefix("SK");
        } else {
            vo.setPrefix("FK");
        }
        HttpTask<NumberGetVO> task = new HttpTask<>();

        if (model.orderDetailVo.getBranchId() > 0) {
            vo.setBranchId(model.orderDetailVo.getBranchId());
        }
        task.withUrl("/sys/common/number/get")
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withBody(vo);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        if (result != null) {
                            // Both fields get the same returned string. If the data is null, both
                            // become null and getNumSuccess is still sent.
                            model.paymentOrderVO.setOrderNumber((String) result.getData());
                            model.paymentOrderVO.setCompareOrderNumber((String) result.getData());
                            presenter.onAction(RESPONSE_ACTION.getNumSuccess);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }


    /**
     * Works out the advance balance to show for the current order from the loaded client amounts.
     */
    public BigDecimal getAdvanceBalance() { // 预付款余额
        if (model.clientAmt == null) {
            return BigDecimal.ZERO;
        }
        // With no order, or for a new order, the loaded advance is returned as it is, without the
        // null-to-zero step used below.
        if (model.orderDetailVo == null || model.isNewOrder) {
            return model.clientAmt.advanceAmt;
        }
        BigDecimal tempAdvanceAmt = BigDecimalUtils.nullToZero(model.clientAmt.advanceAmt);
        // Refund orders subtract the original write-off: an advance of 100 with a write-off of 20
        // gives 80.
        if ("purchaseRefund".equals(model.orderType)
                || "salesRefund".equals(model.orderType)) {
            tempAdvanceAmt = tempAdvanceAmt.subtract(BigDecimalUtils.nullToZero(model.originalWriteoffAmt));
        } else {
            boolean isWaitAudit = !TextUtils.isEmpty(model.orderDetailVo.getOrderStatus()) && "wait".equals(model.orderDetailVo.getOrderStatus());
            // Other order types change only when write-off is enabled. The original write-off is
            // added back: 100 plus 20 gives 120.
            if (BillUtils.isWriteoffEnabled(model)) {
                // For overpaid orders (purchase overpaid with zero delivered or contract amount,
                // sales overpaid, or a waiting order with a positive overpaid amount), the
                // overpaid amount is also subtracted, floored at zero. 100 + 20 - 5 gives 115, and
                // an overpaid amount of -5 gives 120.
                if (((BigDecimalUtils.isEqual(model.orderDetailVo.getDeldAmt(), BigDecimal.ZERO)
                        || BigDecimalUtils.isEqual(model.orderDetailVo.getContractAmt(), BigDecimal.ZERO))
                        && "overchargePurchasePaid".equals(model.orderDetailVo.getOrderPaidStatus())) // 采购订单多付
                        || "overchargeSalesPaid".equals(model.orderDetailVo.getOrderPaidStatus())  // 销货订单多收
                        || (isWaitAudit && BigDecimalUtils.isPositive(model.orderDetailVo.getOverpaidAmt()))) {
                    BigDecimal overpaidAmt = BigDecimalUtils.isLessThan(model.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO) ? BigDecimal.ZERO : model.orderDetailVo.getOverpaidAmt();
                    tempAdvanceAmt = tempAdvanceAmt.add(BigDecimalUtils.nullToZero(model.originalWriteoffAmt)).subtract(overpaidAmt);
                } else {
                    tempAdvanceAmt = tempAdvanceAmt.add(BigDecimalUtils.nullToZero(model.originalWriteoffAmt));
                }
            }
        }
        return tempAdvanceAmt;
    }

    /**
     * Refreshes the order fields and returns the delivered amount with no local write-off taken
     * into account. The model is left with these fields changed.
     */
    public BigDecimal getPrepaidWriteoffAmt() {
        applyOrderFields();
        // This must come after applyOrderFields, which would otherwise reset the local write-off
        // to the saved value.
        model.orderDetailVo.setLocalWriteoffPrepaidAmt(BigDecimal.ZERO);
        return AmountCalculator.calcDeliveredAmt(model.orderDetailVo);
    }

    public void release() {

    }

}
