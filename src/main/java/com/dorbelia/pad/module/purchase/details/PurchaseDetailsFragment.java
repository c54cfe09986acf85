/*
 * Runs the purchase-order detail screen on a pad and handles requests coming back from its list
 * sections, mostly the payment rows. It builds the product binding, the list adapter and the
 * bottom operate presenter around the shared billModel. Payment state lives in two places:
 * billModel.paymentList holds the rows shown, and billModel.paymentProxyListVO collects the
 * pending add, delete and edit lists. syncUnpaidAmt picks or creates a row, writes the order total
 * into it, and then either fetches an order number or saves the row. Permissions in
 * billModel.localOrderPermission decide which rows may be created or changed.
 */
package com.dorbelia.pad.module.purchase.details;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.event.AfterReceiveDeliveryEvent;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.pad.module.bill.PadBillDetailFragment;
import com.dorbelia.pad.module.bill.adapter.BillDetailAdapter;
import com.dorbelia.pad.module.bill.adapter.BillViewBindings;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.controller.PaymentRequestCallback;
import com.dorbelia.pad.module.bill.controller.PaymentTableItemRequestCallback;
import com.dorbelia.pad.module.bill.databinding.ProductTableBinding;
import com.dorbelia.pad.module.bill.databinding.ProTableItemListener;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单明细Fragment
 */

public class PurchaseDetailsFragment extends
        PadBillDetailFragment
        implements BillOrderLogListener, BillLogisticsListener, PaymentRequestCallback, BillProductCallback, PaymentTableItemRequestCallback {

    /**
     * Casts the host to BaseActivity, so the fragment must sit in one; this fragment is passed as
     * the callback.
     */
    @Override
    public ProTableItemListener createProductDataBinding() {
        return ProductTableBinding.create((BaseActivity) getActivity(), this, billModel);
    }

    /**
     * Reports false for every event type.
     */
    @Override
    protected boolean isMyEvent(String eventType) {
        return false;
    }

    /**
     * Builds a new unsaved payment row (id left null) for the current order and appends it to
     * billModel.paymentList; returns null and changes nothing when create permission is missing.
     * Defaults are today's date, the pay way from PayWayVO.getPayWayRemark(0L, true),
     * payDefaultVal when not null, and the "contractAmt" amount type.
     */
    protected PaymentProxyVO addPaymentProxy(BigDecimal payDefaultVal, boolean isTemp) {
        if (!billModel.localOrderPermission.isCreatePaymentPermission()) {
            return null;
        }
        PaymentProxyVO paymentProxyVO = new PaymentProxyVO();
        PayWayVO payWayRemarkVO = PayWayVO.getPayWayRemark(0L, true);

        paymentProxyVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
        paymentProxyVO.setPayWayId(payWayRemarkVO.getId());
        paymentProxyVO.setPayWay(payWayRemarkVO.getAccount());
        if (payDefaultVal != null) paymentProxyVO.setAmt(payDefaultVal);

        paymentProxyVO.setPayWayCategory(payWayRemarkVO.getPayWayCategory());
        paymentProxyVO.setPayWayChannel(payWayRemarkVO.getPayWayChannel());
        paymentProxyVO.setDisplayPayWayCategory(payWayRemarkVO.getDisplayPayWayCategory());
        paymentProxyVO.setClientId(billModel.orderDetailVo.getClientId());

        paymentProxyVO.setOrderType(billModel.orderDetailVo.getOrderType());
        paymentProxyVO.setOrderId(billModel.orderDetailVo.getId());
        paymentProxyVO.setOrderAmtType("contractAmt");

        // The row only joins paymentList here; it reaches the pending add list later through
        // ITEM_UPDATE, once its amount is non-zero.
        billModel.paymentList.add(paymentProxyVO);
        if (isTemp) {
            listAdapter.clearSelection();
        }

        return paymentProxyVO;
    }


    /**
     * Only CLOUD_DATA_SUCCESS acts, by redrawing the whole list; every action returns null.
     */
    @Override
    public Object onOrderLogRequest(ProDetailOrderLogVBinding.REQUEST_ACTION action, Object... objects) {
        switch (action) {

            case CLOUD_DATA_SUCCESS:
                listAdapter.notifyDataSetChanged();
                break;
        }
        return null;
    }

    /**
     * Product item actions are ignored and null is returned.
     */
    @Override
    public Object onProductItemAction(BillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... objects) {
        return null;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }


    /**
     * 处理收发货成功后, 需要刷新余额信息
     *
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onGlobalEvent(AfterReceiveDeliveryEvent event) {
        Log.i(eventTag, "---------->>>>>  AfterReceiveDeliveryEvent " + eventTag);
        // Only records the flag on billModel; no reload happens in this handler.
        billModel.refreshAfterAutoWriteoff = true;
    }

    /**
     * Payment section requests. syncUnpaidAmt expects a BigDecimal total in eventObjs[0], and
     * refreshAdvanceBtn expects two BigDecimals. The two getters return a value from
     * amtDataBinding, or zero when no amount binding exists.
     */
    @Override
    public Object dispatchRequest4(PadBillDetailPaymentViewBinding.REQUEST_ACTION action, Object... eventObjs) {
        switch (action) {
            case syncUnpaidAmt:
                // Set on every syncUnpaidAmt before any row is touched.
                billModel.notRefreshWriteOffFlag = true;
                // The total is formatted with billModel.dftwo and parsed back, so the stored
                // amount has only the precision that format prints.
                BigDecimal orderTotalAMT = new BigDecimal(billModel.dftwo.format((BigDecimal) eventObjs[0]));
                PaymentProxyVO targetItem = null;


                if (!ParseUtils.isEmptyList(billModel.paymentList)) {
                    // Picks the first zero-amount row the user may change: saved rows (id set)
                    // need edit permission, and unsaved rows need create permission. Example: rows
                    // [saved 50, new 0] with create permission picks the new 0 row.
                    label1:
                    for (PaymentProxyVO paymentProxyVO : billModel.paymentList) {
                        // 查找当前需要更新的条目: 金额为0, 且有对应的编辑或新增权限

                        if (paymentProxyVO.getAmt().compareTo(BigDecimal.ZERO) == 0
                                && ((paymentProxyVO.getId() != null && billModel.localOrderPermission.isEditPaymentPermission())
                                || (paymentProxyVO.getId() == null && billModel.localOrderPermission.isCreatePaymentPermission()))) {
                            targetItem = paymentProxyVO;
                            break label1;
                        }
                    }

                    // 只有编辑权限且没有找到条目时，更新最后一条
                    if (billModel.localOrderPermission.isEditPaymentPermission() && !billModel.localOrderPermission.isCreatePaymentPermission()) {
                        if (targetItem == null)
                            targetItem = billModel.paymentList.get(billModel.paymentList.size() - 1);

                    }

                }

                // With no target found, a new row is added carrying the total. addPaymentProxy
                // returns null without create permission, so nothing is saved, for example when
                // paymentList is empty and only edit permission is held.
                if (targetItem != null) {
                    targetItem.setAmt(orderTotalAMT);
                } else {
                    targetItem = addPaymentProxy(orderTotalAMT, false);
                }

                if (targetItem != null) {
                    // If an amount binding exists, the row has no order number and the owner
                    // preference numAfterSaveFlag is off, an order number is fetched first.
                    // Otherwise the row is saved straight away with an empty second argument.
                    if (amtDataBinding != null && TextUtils.isEmpty(targetItem.getOrderNumber()) && !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {//选择订单号时才调用
                        amtDataBinding.fetchOrderNumber(billModel.isReceiveOrder, targetItem);
                    } else{
                        savePaymentProxy(targetItem, "");
                    }
                }

                // The selection is cleared on both the fetch and the save path.
                listAdapter.clearSelection();
                break;
            case refreshAdvanceBtn:
                refreshAdvanceButton((BigDecimal) eventObjs[0], (BigDecimal) eventObjs[1]);
                return null;
            case getOrderTotalMoney:
                if(amtDataBinding==null){
                    return BigDecimal.ZERO;
                }else {
                    return amtDataBinding.getPrepaidWriteoffAmt();
                }
            case getOrderMostAgainstMoney:
                if(amtDataBinding==null){
                    return BigDecimal.ZERO;
                }else {
                    return amtDataBinding.getAdvanceBalance();
                }
        }
        return null;
    }

    /**
     * One BillDetailAdapter gets this fragment as every model and helper, so all section callbacks
     * arrive at this class.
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
                .setProductModel(this)
                .setProcessHelper(this)
                .setFragment(this)
                ;
    }

    /**
     * Payment table row requests. ITEM_DELETE and ITEM_AMT_UPDATE read a PadBillAdapterPayment
     * from eventObjs[1], ITEM_UPDATE reads a PaymentProxyVO from eventObjs[1], and ITEM_TRY_DELETE
     * reads a String id from eventObjs[0].
     */
    @Override
    public Object dispatchRequest(PadBillDetailPaymentTableItemViewBinding.REQUEST_ACTION action, Object... eventObjs) {
        switch (action) {
            // eventObjs[1] must be a PadBillAdapterPayment. The holder and its add, delete and
            // edit lists are created on demand.
            case ITEM_DELETE:
                if(billModel.paymentProxyListVO==null){
                    billModel.paymentProxyListVO=new PaymentProxyListVO();
                }

                if(billModel.paymentProxyListVO.getPaymentOrderVOAddList()==null){
                    billModel.paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<PaymentProxyVO>());
                }

                if(billModel.paymentProxyListVO.getPaymentOrderVODelList()==null){
                    billModel.paymentProxyListVO.setPaymentOrderVODelList(new ArrayList<Long>());
                }

                if(billModel.paymentProxyListVO.getPaymentOrderVOEditList()==null){
                    billModel.paymentProxyListVO.setPaymentOrderVOEditList(new ArrayList<PaymentProxyVO>());
                }

                PadBillAdapterPayment padBillAdapterPayment = (PadBillAdapterPayment) eventObjs[1];

                // A null id means the row was never saved, so it only needs to leave the add list.
                // A saved row must be reported for deletion by id, and any pending edit for it
                // dropped.
                if (padBillAdapterPayment.paymentProxyVO.getId() == null) {
                    // 如果是新增条目,直接从新增列表中移除
                    billModel.paymentProxyListVO.getPaymentOrderVOAddList().remove(padBillAdapterPayment.paymentProxyVO);
                } else {
                    // 需要把删除条目的 id 传递过去
                    billModel.paymentProxyListVO.getPaymentOrderVODelList().add(padBillAdapterPayment.paymentProxyVO.getId());

                    // 需要删除对应的编辑的
                    Iterator<PaymentProxyVO> paymentProxyVOIterator = billModel.paymentProxyListVO.getPaymentOrderVOEditList().iterator();
                    while (paymentProxyVOIterator.hasNext()) {
                        if (padBillAdapterPayment.paymentProxyVO.getId().equals(paymentProxyVOIterator.next().getId()))
                            paymentProxyVOIterator.remove();
                    }
                }

                // After the pending lists are updated, the row leaves both paymentList and the
                // adapter data, then the list is redrawn in full.
                billModel.paymentList.remove(padBillAdapterPayment.paymentProxyVO);
                ((BillDetailAdapter) listAdapter).getData().remove(padBillAdapterPayment);
                listAdapter.notifyDataSetChanged();
                break;
            case ITEM_TRY_DELETE:
                String paymentProxyItemID = (String) eventObjs[0];
                // Returns whatever the payment binding's checkAgainst reports for that id, without
                // deleting anything.
                return listAdapter.inflatePayment(recyclerView).checkAgainst(paymentProxyItemID);

            case ITEM_AMT_UPDATE:
                padBillAdapterPayment = (PadBillAdapterPayment) eventObjs[1];
                // 通知付款的刷新
                listAdapter.inflatePayment(recyclerView).onPaymentItemChanged(padBillAdapterPayment);
                break;

            // Only the holder and its add list are created here; the edit list is read only if it
            // already has entries.
            case ITEM_UPDATE:

                if(billModel.paymentProxyListVO==null){
                    billModel.paymentProxyListVO=new PaymentProxyListVO();
                }

                if(billModel.paymentProxyListVO.getPaymentOrderVOAddList()==null){
                    billModel.paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<PaymentProxyVO>());
                }

                PaymentProxyVO addOrUpdatePaymentProxyVO = (PaymentProxyVO) eventObjs[1];
                // 修改更新
                // 如果更新的id为空，表示需要新增,如果新增的对象，不存在于新增list中，则把当前对象添加进去（避免重复添加）
                if (addOrUpdatePaymentProxyVO.getId() == null) {
                    if (addOrUpdatePaymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(addOrUpdatePaymentProxyVO.getAmt()) != 0) {
                        if (!billModel.paymentProxyListVO.getPaymentOrderVOAddList().contains(addOrUpdatePaymentProxyVO)) {
                            if (amtDataBinding != null && TextUtils.isEmpty(addOrUpdatePaymentProxyVO.getOrderNumber()) && !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {//选择订单号时才调用
                                amtDataBinding.fetchOrderNumber(billModel.isReceiveOrder, addOrUpdatePaymentProxyVO);
                            } else {
                                if (amtDataBinding != null && TextUtils.isEmpty(addOrUpdatePaymentProxyVO.getOrderNumber()) && !OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                                    amtDataBinding.fetchOrderNumber(billModel.isReceiveOrder, addOrUpdatePaymentProxyVO);
                                } else {
                                    billModel.paymentProxyListVO.getPaymentOrderVOAddList().add(addOrUpdatePaymentProxyVO);
                                }
                            }
                        }
                    }


                    if (addOrUpdatePaymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(addOrUpdatePaymentProxyVO.getAmt()) == 0) {
                        billModel.paymentProxyListVO.getPaymentOrderVOAddList().remove(addOrUpdatePaymentProxyVO);
                    }
                    if (addOrUpdatePaymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(addOrUpdatePaymentProxyVO.getAmt()) == 0) {
                        billModel.paymentProxyListVO.getPaymentOrderVOAddList().remove(addOrUpdatePaymentProxyVO);
                    }
                } else if (addOrUpdatePaymentProxyVO.getId() != null && !ParseUtils.isEmptyList(billModel.paymentProxyListVO.getPaymentOrderVOEditList())) {
                    for (PaymentProxyVO paymentProxyVO : billModel.paymentProxyListVO.getPaymentOrderVOEditList()) {
                        if (paymentProxyVO.getId() != null && paymentProxyVO.getId().equals(addOrUpdatePaymentProxyVO.getId())) {
                            // 里边不能包含 id
                            paymentProxyVO.setPayDate(addOrUpdatePaymentProxyVO.getPayDate());
                            paymentProxyVO.setPayWay(addOrUpdatePaymentProxyVO.getPayWay());
                            paymentProxyVO.setPayWayId(addOrUpdatePaymentProxyVO.getPayWayId());
                            paymentProxyVO.setPayWayCategory(addOrUpdatePaymentProxyVO.getPayWayCategory());
                            paymentProxyVO.setPayWayChannel(addOrUpdatePaymentProxyVO.getPayWayChannel());
                            paymentProxyVO.setDisplayPayWayCategory(addOrUpdatePaymentProxyVO.getDisplayPayWayCategory());


                            paymentProxyVO.setAmt(addOrUpdatePaymentProxyVO.getAmt());
                            paymentProxyVO.setRemark(addOrUpdatePaymentProxyVO.getRemark());
                            paymentProxyVO.setOrderNumber(addOrUpdatePaymentProxyVO.getOrderNumber());

                        }
                    }
                }


                break;

            // A new payment row is inserted only when the adapter's canCreatePayment allows it.
            case ITEM_ADD:
                if(((BillDetailAdapter)listAdapter).canCreatePayment()){
                    ((BillDetailAdapter)listAdapter).insertPaymentItem();
                }
                break;
        }
        return null;
    }

    /**
     * The bottom operate binding serves as this screen's load view.
     */
    @Override
    public BillLoadView createPresenter() {
        return SalesPurchaseDetailBottomOperateVBinding.create(getActivity(), this, billModel);
    }
}
