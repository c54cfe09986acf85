/*
 * Runs the sales bill detail screen on top of PadBillDetailFragment and registers itself as the
 * callback for the adapter, the product table, the bottom operate bar, logistics, the order log
 * and the payment rows. Most work is on the shared billModel. billModel.paymentList holds the
 * payment entries shown in the list, while paymentProxyListVO collects pending additions,
 * deletions by id and edits that are kept in step as rows change. A one-key write-off request
 * picks or creates a payment entry, adds the unpaid amount to it and then either fetches an order
 * number or saves it. Logistics and log responses refresh the list adapter and the bottom bar.
 */
package com.dorbelia.pad.module.sales.detail;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.handler.request.BillTopListener;
import com.dorbelia.mobile.bill.handler.response.ApprovalActionListener;
import com.dorbelia.mobile.bill.databinding.log.SaleDetailLogDataBinding;
import com.dorbelia.mobile.bill.event.AfterReceiveDeliveryEvent;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.pad.module.bill.PadBillDetailFragment;
import com.dorbelia.pad.module.bill.adapter.BillDetailAdapter;
import com.dorbelia.pad.module.bill.adapter.BillViewBindings;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyItem;
import com.dorbelia.pad.module.bill.controller.PaymentRequestCallback;
import com.dorbelia.pad.module.bill.controller.PaymentTableItemRequestCallback;
import com.dorbelia.pad.module.bill.databinding.ProTableItemListener;
import com.dorbelia.pad.module.bill.databinding.ProductTableBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentTableItemViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentViewBinding;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 继承 PadBillDetailFragment
public class SaleDetailFragment extends PadBillDetailFragment
       implements BillTopListener, BillOrderLogListener, BillLogisticsListener, ApprovalActionListener
    , PaymentRequestCallback, BillProductCallback, PaymentTableItemRequestCallback
{
    private boolean firstLoad = true;
    /**
     * Must be set before a getLogisticList action arrives, because onLogisticsAction calls it
     * without a null check.
     */
    SaleDetailLogDataBinding logDataBinding;

    /**
     * Claims no event tag, so every tag the base class checks is treated as not belonging to this
     * fragment.
     */
    @Override
    protected boolean isMyEvent(String tag) {
        return false;
    }

    /**
     * HTTP results passed to this hook are ignored.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    /**
     * getActivity is cast to BaseActivity, so the fragment must be attached to a BaseActivity when
     * the product binding is created; the binding shares billModel and reports back to this
     * fragment.
     */
    @Override
    public ProTableItemListener createProductDataBinding() {
        return ProductTableBinding.create((BaseActivity) getActivity(), this, billModel);
    }

    /**
     * Returns null without adding anything when the order lacks create-payment permission.
     * Otherwise it builds a new entry dated now, takes the payment-way fields from the remark pay
     * way, links it to the current order and client, and appends it to billModel.paymentList. A
     * null amt leaves the amount unset.
     */
    protected PaymentProxyVO createPaymentProxy(BigDecimal amt, boolean isClearSelectePosition) {
        if (!billModel.localOrderPermission.isCreatePaymentPermission()) return null;
        PaymentProxyVO itemVO = new PaymentProxyVO();
        PayWayVO remarkWay = PayWayVO.getPayWayRemark(0L, true);
        itemVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
        itemVO.setPayWayId(remarkWay.getId());
        itemVO.setPayWay(remarkWay.getAccount());
        if (amt != null) itemVO.setAmt(amt);
        itemVO.setPayWayCategory(remarkWay.getPayWayCategory()); // 支付方式分类
        itemVO.setPayWayChannel(remarkWay.getPayWayChannel()); // 支付渠道
        itemVO.setDisplayPayWayCategory(remarkWay.getDisplayPayWayCategory()); // 支付展示渠道

        itemVO.setClientId(billModel.orderDetailVo.getClientId()); // 客户
        itemVO.setOrderType(billModel.orderDetailVo.getOrderType()); // 订单类型
        itemVO.setOrderId(billModel.orderDetailVo.getId()); // 关联订单 id
        // Every entry built here is tied to the contract amount type.
        itemVO.setOrderAmtType("contractAmt");
        // Appending to the shared list is what lets a later one-key write-off find this entry
        // again, either through its oneKeyPay flag or as a zero-amount row.
        billModel.paymentList.add(itemVO);
        // The sync path passes false here because it clears the selection itself after saving.
        if (isClearSelectePosition) listAdapter.clearSelection();
        return itemVO;
    }

    /**
     * Registers this fragment as every model and helper the adapter calls, so row callbacks land
     * in the dispatch methods of this class.
     */
    @Override
    public BillViewBindings createListAdapter() {
        return BillDetailAdapter.newInstance((BaseActivity) getActivity(), billModel)
                   .setAmtModel(this)
                   .setDetailHelper(this)
                   .setBottomModel(this)
                   .setTotalInfoModel(this)
                   .setProductModel(this)
                   .setPaymentModel(this)
                   .setFeeModel(this)
                   .setLogModel(this)
                   .setLogisticsModel(this)
                   .setProductModel(this)
                   .setProcessHelper(this)
                   .setFragment(this);
    }

    /**
     * Only getLogisticList is handled: args[0] must be a List, which is handed to logDataBinding
     * with false. Every action returns null.
     */
    @Override
    public Object onLogisticsAction(ProDetailOrderLogisticsVBinding.REQUEST_ACTION action, Object... args) {
        switch (action) {
            case getLogisticList:
                logDataBinding.queryLogisticList((List) args[0], false);
                break;
        }
        return null;
    }

    /**
     * A successful cloud log load redraws the whole list, not a single row.
     */
    @Override
    public Object onOrderLogRequest(ProDetailOrderLogVBinding.REQUEST_ACTION action, Object... args) {
        switch (action) {
            case CLOUD_DATA_SUCCESS:
                listAdapter.notifyDataSetChanged();
                break;
        }
        return null;
    }

    /**
     * Runs on the main thread with priority 100. It only sets refreshAfterAutoWriteoff on
     * billModel; nothing is reloaded here.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onGlobalEvent(AfterReceiveDeliveryEvent event) {
        Log.i(eventTag, "---------->>>>>  AfterReceiveDeliveryEvent " + eventTag);
        billModel.refreshAfterAutoWriteoff = true;
    }

    @Override
    public BillLoadView createPresenter() {
        return SalesPurchaseDetailBottomOperateVBinding.create(getActivity(), this, billModel);
    }

    /**
     * On getLogistic_Success it gets the logistics row binding for recyclerView, refreshes its
     * list, and only then tells the bottom operate bar that logistics are loaded.
     */
    @Override
    public Object onLogResponse(SaleDetailLogDataBinding.RESPONSE_ACTION action, Object... args) {
        switch (action) {
            case getLogistic_Success:
                ProDetailOrderLogisticsVBinding logisticsVBinding = listAdapter.createLogisticsBinding(recyclerView);
                logisticsVBinding.refreshLogisticsList();
                bottomOperateBinding.onLogisticsLoaded();
                break;
        }
        return null;
    }

    /**
     * 处理支付请求回调
     */
    @Override
    public Object dispatchRequest4(PadBillDetailPaymentViewBinding.REQUEST_ACTION action, Object... args)  {
        // syncUnpaidAmt performs the one-key write-off. args[0] is the unpaid amount as a
        // BigDecimal. The other actions return the prepaid write-off amount or the advance
        // balance, or refresh the advance button.
        switch (action) {
            case syncUnpaidAmt:
                BigDecimal unreceivedamt = (BigDecimal) args[0];
                billModel.notRefreshWriteOffFlag = true;
                // The amount is formatted with billModel.dftwo and parsed back, so it carries that
                // format's precision. If it formats to zero, the selection is cleared and nothing
                // is saved.
                unreceivedamt = new BigDecimal(billModel.dftwo.format(unreceivedamt));
                if (unreceivedamt.compareTo(BigDecimal.ZERO) == 0) {
                    listAdapter.clearSelection();
                    return null;
                }
                PaymentProxyVO paymentProxyVO = null;
                // With an empty payment list no entry is searched for, and the code falls through
                // to creating a new one.
                if (!ParseUtils.isEmptyList(billModel.paymentList)) {
                    // First choice: the first entry already flagged for one-key pay, so repeated
                    // syncs keep adding to the same row.
                    for (PaymentProxyVO paymentProxy : billModel.paymentList) {
                        if (paymentProxy.getOneKeyPay()) {
                            paymentProxyVO = paymentProxy;
                            break;
                        }
                    }

                    if (paymentProxyVO == null) {
                        // Second choice: the first zero-amount entry the user may touch, meaning
                        // create permission for an unsaved entry (no id) and edit permission for a
                        // saved one. That entry is flagged for one-key pay.
                        for (PaymentProxyVO paymentProxy : billModel.paymentList) {
                            if (paymentProxy.getAmt().compareTo(BigDecimal.ZERO) == 0) {
                                if (paymentProxy.getId() == null && !billModel.localOrderPermission.isCreatePaymentPermission())
                                    continue;
                                else if (paymentProxy.getId() != null && !billModel.localOrderPermission.isEditPaymentPermission())
                                    continue;
                                paymentProxyVO = paymentProxy;
                                paymentProxyVO.setOneKeyPay(true);
                                break;
                            }
                        }
                    }

                    if (billModel.localOrderPermission.isEditPaymentPermission() && !billModel.localOrderPermission.isCreatePaymentPermission()) {
                        // 有修改权限, 没有新增权限的管理员, 在点击一键核销时, 必须选择一条支付信息
                        if (paymentProxyVO == null) {
                            // Edit-only users fall back to the last entry whatever its amount, and
                            // it is flagged so the amount is added to, not replaced.
                            paymentProxyVO = billModel.paymentList.get(billModel.paymentList.size() - 1);
                            paymentProxyVO.setOneKeyPay(true);
                        }
                    }
                }
                // 赋值
                if (paymentProxyVO != null) {
                    if (paymentProxyVO.getOneKeyPay()) {
                        // A flagged entry accumulates the amount: an entry at 20.00 with 35.50
                        // unpaid becomes 55.50.
                        paymentProxyVO.setAmt(paymentProxyVO.getAmt().add(unreceivedamt));
                    } else {
                        paymentProxyVO.setAmt(unreceivedamt);
                    }
                } else {
                    // When no entry was chosen, a new one is built with the unpaid amount. Without
                    // create permission this returns null and nothing is saved.
                    paymentProxyVO = createPaymentProxy(unreceivedamt,false);
                }
                if (paymentProxyVO != null) {
                    // If the entry has no order number and the owner preference does not assign
                    // numbers after saving, a number is fetched first. Otherwise the entry is
                    // saved directly.
                    if (amtDataBinding != null
                            && TextUtils.isEmpty(paymentProxyVO.getOrderNumber())
                            && !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                        amtDataBinding.fetchOrderNumber(billModel.isReceiveOrder, paymentProxyVO);
                    } else {
                        savePaymentProxy(paymentProxyVO, "");
                    }
                }
                listAdapter.clearSelection();

                break;
            case getOrderTotalMoney:
                // Without an amount binding both getters return zero rather than null.
                return amtDataBinding == null ? BigDecimal.ZERO : amtDataBinding.getPrepaidWriteoffAmt();
            case getOrderMostAgainstMoney:
                return amtDataBinding == null ? BigDecimal.ZERO : amtDataBinding.getAdvanceBalance();
            case refreshAdvanceBtn:
                // Both arguments must be BigDecimal, in this order.
                refreshAdvanceButton((BigDecimal) args[0], (BigDecimal) args[1]);
                break;
        }
        return null;
    }

    /**
     * 处理支付请求回调
     */
    @Override
    public Object dispatchRequest(PadBillDetailPaymentTableItemViewBinding.REQUEST_ACTION action, Object... args) {
        // Handles payment table row actions; args[1] carries the row, or for ITEM_UPDATE the
        // payment entry. ITEM_TRY_DELETE returns a value, and every other action returns null.
        switch (action) {
            case ITEM_DELETE:
                // ITEM_DELETE first makes sure the pending container and its add, delete and edit
                // lists exist, so the code below can use them without null checks.
                if (billModel.paymentProxyListVO == null)
                    billModel.paymentProxyListVO = new PaymentProxyListVO();
                if (billModel.paymentProxyListVO.getPaymentOrderVOAddList() == null)
                    billModel.paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<>());
                if (billModel.paymentProxyListVO.getPaymentOrderVODelList() == null)
                    billModel.paymentProxyListVO.setPaymentOrderVODelList(new ArrayList<>());
                if (billModel.paymentProxyListVO.getPaymentOrderVOEditList() == null)
                    billModel.paymentProxyListVO.setPaymentOrderVOEditList(new ArrayList<>());

                // 收款信息删除
                PadBillAdapterPayment padBillAdapterPayment = (PadBillAdapterPayment) args[1];
                // An unsaved entry (no id) was only queued locally, so dropping it from the add
                // list is enough. A saved entry has its id queued for deletion, and any pending
                // edit with the same id is discarded.
                if (padBillAdapterPayment.paymentProxyVO.getId() == null) {
                    billModel.paymentProxyListVO.getPaymentOrderVOAddList().remove(padBillAdapterPayment.paymentProxyVO);
                } else {
                    billModel.paymentProxyListVO.getPaymentOrderVODelList().add(padBillAdapterPayment.paymentProxyVO.getId());
                    Iterator<PaymentProxyVO> iterator = billModel.paymentProxyListVO.getPaymentOrderVOEditList().iterator();
                    while (iterator.hasNext()) {
                        PaymentProxyVO next = iterator.next();
                        if (padBillAdapterPayment.paymentProxyVO.getId().equals(next.getId())) {
                            iterator.remove();
                            // Only when a pending edit with a matching id is found, a
                            // waiting-payment entry's amount is taken off the order's waiting
                            // amount, with both values formatted through dftwo first: 100.00
                            // waiting minus a 40.00 entry leaves 60.00.
                            if (padBillAdapterPayment.paymentProxyVO.isWaitPay()) {
                                BigDecimal payWaitAmt = new BigDecimal(billModel.dftwo.format(billModel.orderDetailVo.getPayWaitAmt()));
                                BigDecimal padPaymentAmt = new BigDecimal(billModel.dftwo.format(padBillAdapterPayment.paymentProxyVO.getAmt()));
                                billModel.orderDetailVo.setPayWaitAmt(payWaitAmt.subtract(padPaymentAmt));
                            }
                        }
                    }
                }

                // The row is removed from both the model list and the adapter data, so the two
                // stay aligned before the redraw.
                billModel.paymentList.remove(padBillAdapterPayment.paymentProxyVO);
                ((BillDetailAdapter) listAdapter).getData().remove(padBillAdapterPayment);
                // Posted before the redraw so that sticky list items can refresh after the row
                // disappears.
                EventBus.getDefault().post(new NotifyStickyItem()); // 通知 sticky 项
                listAdapter.notifyDataSetChanged();
                break;
            case ITEM_TRY_DELETE:
                // args[0] is a String passed to the payment binding's check, and that check's
                // result is returned to the caller.
                return listAdapter.inflatePayment(recyclerView).checkAgainst((String) args[0]);
            case ITEM_AMT_UPDATE:
                // Marks the payment info as edited on the pad and clears the waiting-pay state
                // before the payment binding recomputes from the changed row.
                billModel.isPadUpdatePaymentInfo = true;
                billModel.isWaitPay = false;
                listAdapter.inflatePayment(recyclerView).onPaymentItemChanged((PadBillAdapterPayment) args[1]);
                break;
            case ITEM_ADD:
                // A new payment row is inserted only when the adapter reports that creating a
                // payment is allowed.
                if (((BillDetailAdapter) listAdapter).canCreatePayment()) {
                    ((BillDetailAdapter) listAdapter).insertPaymentItem();
                }
                break;
            case ITEM_UPDATE:
                // ITEM_UPDATE creates only the add list, because the edit-list branch below
                // handles an empty or missing list through isEmptyList.
                if (billModel.paymentProxyListVO == null) billModel.paymentProxyListVO = new PaymentProxyListVO();
                if (billModel.paymentProxyListVO.getPaymentOrderVOAddList() == null)
                    billModel.paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<>());

                PaymentProxyVO paymentProxyVO = (PaymentProxyVO) args[1];
                // An unsaved entry with a nonzero amount, not flagged for one-key pay and not yet
                // queued is either sent for an order number or added to the add list. If its
                // amount is zero it is removed from the list. The break then skips the edit
                // branch.
                if (paymentProxyVO.getId() == null) {
                    if (paymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(paymentProxyVO.getAmt()) != 0 && !paymentProxyVO.getOneKeyPay()) {
                        if (!billModel.paymentProxyListVO.getPaymentOrderVOAddList().contains(paymentProxyVO)) {
                            if (amtDataBinding != null && TextUtils.isEmpty(paymentProxyVO.getOrderNumber()) && !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                                amtDataBinding.fetchOrderNumber(billModel.isReceiveOrder, paymentProxyVO);
                            } else if (amtDataBinding != null && TextUtils.isEmpty(paymentProxyVO.getOrderNumber())
                                    && !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                                amtDataBinding.fetchOrderNumber(billModel.isReceiveOrder, paymentProxyVO);
                            } else {
                                billModel.paymentProxyListVO.getPaymentOrderVOAddList().add(paymentProxyVO);
                            }
                        }
                    }
                    if (paymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(paymentProxyVO.getAmt()) == 0 && !paymentProxyVO.getOneKeyPay()) {
                        billModel.paymentProxyListVO.getPaymentOrderVOAddList().remove(paymentProxyVO);
                    }
                    if (paymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(paymentProxyVO.getAmt()) == 0 && !paymentProxyVO.getOneKeyPay()) {
                        billModel.paymentProxyListVO.getPaymentOrderVOAddList().remove(paymentProxyVO);
                    }
                    break;
                }
                // A saved entry only updates a matching pending edit by copying the date, payment
                // way, amount, remark and order number onto it. If no edit with that id is queued,
                // nothing changes here.
                if (paymentProxyVO.getId() != null && !ParseUtils.isEmptyList(billModel.paymentProxyListVO.getPaymentOrderVOEditList())) {
                    for (PaymentProxyVO paymentProxy : billModel.paymentProxyListVO.getPaymentOrderVOEditList()) {
                        if (paymentProxy.getId() != null && paymentProxy.getId().equals(paymentProxyVO.getId())) {
                            paymentProxy.setPayDate(paymentProxyVO.getPayDate());
                            paymentProxy.setPayWay(paymentProxyVO.getPayWay());
                            paymentProxy.setPayWayId(paymentProxyVO.getPayWayId());

                            paymentProxy.setPayWayCategory(paymentProxyVO.getPayWayCategory()); // 支付分类
                            paymentProxy.setPayWayChannel(paymentProxyVO.getPayWayChannel()); // 支付渠道
                            paymentProxy.setDisplayPayWayCategory(paymentProxyVO.getDisplayPayWayCategory()); // 支付展示渠道

                            paymentProxy.setAmt(paymentProxyVO.getAmt());
                            paymentProxy.setRemark(paymentProxyVO.getRemark());
                            paymentProxy.setOrderNumber(paymentProxyVO.getOrderNumber());
                        }
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Product row actions are ignored here, and every action returns null.
     */
    @Override
    public Object onProductItemAction(BillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... args) {
        return null;
    }
}
