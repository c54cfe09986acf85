package com.dorbelia.mobile.bill.databinding.operate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.orderProduct.help.OrderProductCopier;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.wms.OrderVoWmsCargoVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    protected BillDetailModel billModel;
    protected BillPresenter billResponseHandler;

    protected OrderProductCopier orderProductHelper;

    protected PostOrderBuilder operateHelper;

    private PayWayController payWayLoader;

    boolean isRefreshingPrice = false;

    // 同步发货的勾选状态
    private boolean hasLoadedOnce = false;

    public enum OrderAction {
        Order_Create,// 商制单保存
        Order_Update,// 商编辑保存
        Order_Wait, // 商等待收货(审核)
        Order_Wait_Print_NEW, //商等待收货(审核)
        Order_Wait_Print, // 商等待收货(审核)
        Order_OneKeyReceive, // 商一键收
        Order_ContinueProcess, // 商继续生产
        Order_Print, // 打印
        Order_SAVE_CREATE, // 商只保存
        Order_SAVE, // 只保存
        Order_Open_PayList,
        Just_record_str,
        Purchase_Apply_Create, // 采购申请商制单保存
        Purchase_Apply_Update_Branch, // 采购申请总店编辑保存
        Purchase_Apply_Update_BranchPart, // 采购申请分店编辑保存
        Purchase_Apply_Update_MainBranch, // 采购申请主店编辑保存
        Order_SAVE_PAY, // 收付款后的保存
        Order_SAVE_WAIT_PAY,// 收付款后的保存(待付款)
        Order_Create_Apply, //销售单申请审核
        Order_Create_Pass,  //销售单直接通过
        Order_Update_Apply, //申请修改
        Order_Update_Pass,  //直接修改
        Order_Create_Share, //销售单申请审核分享暂存

    }

    public enum BillForBillType {
        saleToPurchase,                 //销售转采购
        saleOrPurchaseToProcess,        //采购或销售转生产
        saleRefundToPurchaseRefund,     //销售退货转采购退货
        continueProcess,                //继续生产
        processToProcess,               //生产转生产
        saleToSaleReturn,               //订单转退货单
        purchaseToPurchaseReturn,       // 采购订单转采购退货单
        saleToPurchaseApply,     //销售订单转采购申请单
        purchaseApplyToPurchase,     //采购申请单转采购单
        purchaseApplyContinuePurchase,     //采购申请单继续采购
    }


    /**
     * Order type comes from billModel, which must be non-null.
     */
    protected ProDetailBottomOperateDatabinding
            (BaseActivity activity, BillPresenter billResponseHandler, BillDetailModel billModel) {
        super(activity, billModel.orderType);
        this.billResponseHandler = billResponseHandler;
        this.billModel = billModel;
        this.operateHelper = PostOrderBuilder.create(activity);
        this.orderProductHelper = OrderProductCopier.create(activity);
        this.payWayLoader = PayWayController.newInstance(activity);
    }

    public static ProDetailBottomOperateDatabinding newInstance
            (BaseActivity activity, BillPresenter billResponseHandler, BillDetailModel billModel) {
        return new ProDetailBottomOperateDatabinding(activity, billResponseHandler, billModel);
    }


    private AlertDialog alertDialog = null;

    /**
     * Returns null when there are no dimensions to query, so callers must check before running the
     * task.
     */
    public static HttpTask buildInventoryAttrRequest(OrderVO orderDetailVo, OrderProductFlags orderProductFlags, String billType) {
        List<ProdDimForOrderVO> queryDims = OrderProductHelper2.buildProdDims(billType, orderDetailVo, orderProductFlags);
        if (ParseUtils.isEmptyList(queryDims)) {
            return null;
        }
        HttpTask attrTask = new HttpTask<>();
        attrTask
                .withUrl("/prod/inventory/attr/list")
                .withResponseType(new TypeToken<HttpResult<List<ProdAttrVO>>>() {
                }.getType())
                .withBody(queryDims)
                .withTag("TAG_INVENTORY_ATTR_LIST");
        return attrTask;
    }

    /**
     * Prepares a copied order to become a new bill of the given conversion type: flags from
     * preferences, reset state, and rounded quantities.
     */
    private void prepareOrderForBill(OrderVO orderVo, boolean selectBatch, BillForBillType
            billForBillType) {
        initProductFlags(billModel);

        // Requires billModel.ownerVO and its order preferences to be non-null.
        billModel.orderProductFlags.setOrderCostFlag(billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isAvgPriceFlag());

        billModel.orderProductFlags.setOrderYardsBalanceFlag(billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isEmptyDiffFlag());

        // 打印时是否展示货号默认跟设置页面里的打印商品货号保持一致
        boolean productNumberForPrintFlag = billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag();
        billModel.orderProductFlags.setPrintOfGoodsFlag(productNumberForPrintFlag);
        // 构建数量精确度处理类
        YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance().
                setOrderDecimalFormat(billModel.orderProductFlags.getCustomDigitsVO()).
                setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        // The warehouse is kept only for return conversions; every other conversion lets the user
        // pick it again.
        if (billForBillType != BillForBillType.saleToSaleReturn && billForBillType != BillForBillType.purchaseToPurchaseReturn) {
            orderVo.setProdWHId(null);
            orderVo.setProdWHDescr(null);
        }
        orderVo.setApproveState(null);

        // Only a saleToSaleReturn with branch value-added uses the bill's own owner preferences;
        // all other cases take the global owner's.
        if (PrintDataManager.getInstance().hasBranchValueAdded() && billForBillType == BillForBillType.saleToSaleReturn) {
            billModel.orderProductFlags.getOwnerVO().setPreferencesVO(billModel.ownerVO.getPreferencesVO());
        } else {
            billModel.orderProductFlags.getOwnerVO().setPreferencesVO(OwnerVO.getOwnerVO().getPreferencesVO());
        }
        // Client addresses are dropped when the preference hides them on client selection.
        if (!billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress()) {
            orderVo.setClientAddrIdList(null);
        }
        // 清空已经确认的wms订单号列表
        orderVo.setWmsConfirmStatus(false);
        orderVo.setWmsOrderIds(null);
        // The batch path works on in/out details, the other path on the plain detail list.
        if (selectBatch) {
            orderVo.setNeedCalculation(true);
            if (!ParseUtils.isEmptyList(orderVo.getInDetails())) {

                for (OrderDetailVO detail : orderVo.getInDetails()) {
                    detail.setHasSetYardInfo(Boolean.TRUE);
                    // Display quantity is rounded to the configured order-count precision before
                    // being reused.
                    detail.setDisplayQty(new BigDecimal(decimalFormat.format(detail.getDisplayQty())));
                    selectAllYards(detail.getDetailYards());
                    detail.setEditExpireDay(true);
                }
                removeEmptyDetails(orderVo.getInDetails(), 1);
            }
            if (!ParseUtils.isEmptyList(orderVo.getOutDetails())) {
                for (OrderDetailVO detail : orderVo.getOutDetails()) {
                    detail.setHasSetYardInfo(Boolean.TRUE);
                    detail.setDisplayQty(new BigDecimal(decimalFormat.format(detail.getDisplayQty())));
                    selectAllYards(detail.getDetailYards());
                    detail.setEditExpireDay(true);
                }
                removeEmptyDetails(orderVo.getInDetails(), 2);
            }
        } else {
            // 非退货转单重新计算,退货转单关联了退货单时也重新计算
            if (!(billForBillType == BillForBillType.saleToSaleReturn || billForBillType == BillForBillType.purchaseToPurchaseReturn) || ((billForBillType == BillForBillType.saleToSaleReturn || billForBillType == BillForBillType.purchaseToPurchaseReturn) && !ParseUtils.isEmptyList(billModel.orderDetailVo.getRelevanceRefundOrderVOs()))) {
                orderVo.setNeedCalculation(true);
            }
            if (!ParseUtils.isEmptyList(orderVo.getDetails())) {
                // 套件当成商品处理,清除id
                for (OrderDetailVO detail : orderVo.getDetails()) {
                    detail.setHasSetYardInfo(Boolean.TRUE);
                    detail.setDisplayQty(new BigDecimal(decimalFormat.format(detail.getDisplayQty())));
                    // With discounts off, discount becomes 1 and originalPrice equals unitPrice,
                    // so the line total stays the same.
                    if (! billModel.orderProductFlags.isDiscountFlag()) {
                        // 未开启折扣，折扣重置为1
                        detail.setDiscount(BigDecimal.ONE);
                        detail.setOriginalPrice(detail.getUnitPrice());
                    }

                    selectAllYards(detail.getDetailYards());
                    if (!ParseUtils.isEmptyList(detail.getDecompdDetail())) {
                        List<OrderDetailVO> subDetailes = detail.getDecompdDetail();
                        for (OrderDetailVO subDetail : subDetailes) {

                            // Kit sub-rows lose their ids, batch, yard ids and label quantity so
                            // they are saved as new rows rather than tied to the source order's
                            // records.
                            subDetail.setId(null);
                            subDetail.setInvBatchId(null);
                            subDetail.setLabelQty(BigDecimal.ZERO);
                            if (!ParseUtils.isEmptyList(subDetail.getDetailYards())) {
                                for (OrderDetailYardsVO subDetailYards : subDetail.getDetailYards()) {
                                    subDetailYards.setId(null);
                                    subDetailYards.setInvDetailId(null);
                                }
                            }
                            // 未设置有效期时允许编辑
                            if (subDetail.getExpireDay() == 0) {
                                subDetail.setEditExpireDay(true);
                            }
                        }
                    }
                    detail.setEditExpireDay(true);
                }
                removeEmptyDetails(orderVo.getInDetails(), 0);
            }
        }
    }


    /**
     * 给其他金额设置新的订单号
     */
    private void setOtherAmtOrderNumber(String newOrderNumber) {
        // Each other-amount entry takes the new number and loses its ids, so it is posted as a new
        // entry for the new order.
        for (int i = 0; i < billModel.otherAmtModels.size(); i++) {
            billModel.otherAmtModels.get(i).setOrderNumber(newOrderNumber);
            billModel.otherAmtModels.get(i).setCompareOrderNumber(newOrderNumber);
            billModel.otherAmtModels.get(i).setId(null);
            billModel.otherAmtModels.get(i).setPaymentId(null);
            billModel.otherAmtModels.get(i).setOrderId(null);
            billModel.otherAmtModels.get(i).setPaymentOrderId(null);

        }
    }

    /**
     * Only sales and salesRefund orders load a gross-profit formula; other types do nothing.
     */
    private void applyReportConfig() {
        if ("sales".equals(billModel.orderType)) {
            SalesFlowExpressionUtil.fetchGrossProfitFormula(billModel.orderDetailVo.getOwnerCfg());
        }
        if ("salesRefund".equals(billModel.orderType)) {
            SalesFlowExpressionUtil.fetchFormula(billModel.orderDetailVo.getOwnerCfg(), "refundGrossProfit");
        }
    }



    private void showRechargeDialog() {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout rl_tips_dialog = (FrameLayout) inflater.inflate(R.layout
                .dialog_select_recharge, null);
        dialog.setView(rl_tips_dialog);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Content is replaced after show() because AlertDialog installs its own layout when
            // first shown; the buttons are then looked up in the window.
            window.setContentView(R.layout.dialog_select_recharge);
        }
        TextView title = (TextView) window.findViewById(R.id.title);
        Button confirm = (Button) window.findViewById(R.id.confirm);
        Button cancel = (Button) window.findViewById(R.id.cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                RechargeActivity.startRecharge(activity, null, -1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a sync prompt whose confirm writes the sync flags into the pending request and then
     * resumes it.
     */
    private void showSyncConfirmDialog(String content, String protocol, BaseHttpContainer
            httpContainer, List<HttpTask> postOrderVOS, String action) {
        CustomTipDialog dialog = new CustomTipDialog(activity);
        dialog.setPositiveText(activity.getString(R.string.confirm));
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isSelectedProtocol, String
                    textAddress) {
                // With the protocol unticked, both sync flags keep their previous values but the
                // request still proceeds.
                if (isSelectedProtocol) {
                    billModel.orderDetailVo.setSyncInvDetailIdFlag(true);
                    billModel.orderDetailVo.setSyncDeliveryFlag(hasLoadedOnce);
                }
                // action must be non-null. Only the first task whose tag matches gets the flags,
                // and its body is cast to the type that tag implies, OrderLogisticsVO or
                // PostOrderVO.
                if (action.equals("POST_RECEIVE_SYNC_DELIVERY")) {
                    for (HttpTask task : postOrderVOS) {
                        if ("updateDeliveryAndReceiveOrder".equals(task.tag)) {
                            ((OrderLogisticsVO) task.body).setSyncInvDetailIdFlag(billModel.orderDetailVo.isSyncInvDetailIdFlag());
                            ((OrderLogisticsVO) task.body).setSyncDeliveryFlag(billModel.orderDetailVo.isSyncDeliveryFlag());
                            break;
                        }
                    }
                } else {
                    for (HttpTask task : postOrderVOS) {
                        if ("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag)) {
                            ((PostOrderVO) task.body).setSyncInvDetailIdFlag(billModel.orderDetailVo.isSyncInvDetailIdFlag());
                            ((PostOrderVO) task.body).setSyncDeliveryFlag(billModel.orderDetailVo.isSyncDeliveryFlag());
                            break;
                        }
                    }
                }
                // onFinish lets the held request chain continue, so it runs only after the flags
                // are written into the task bodies.
                httpContainer.onFinish();
                dialog.dismiss();
            }
        });
        // Not cancelable, so the held request is only released through confirm.
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(content);
            if (!TextUtils.isEmpty(protocol)) {
                dialog.setProtocolText(protocol);
                dialog.setCheckListener(new CustomTipDialog.CheckedChangeListener() {
                    @Override
                    public void onFlagChanged(boolean hasLoadedOnce) {
                        ProDetailBottomOperateDatabinding.this.hasLoadedOnce = hasLoadedOnce;
                    }
                });
            }
        }
    }

    private void fillWmsReplacementInfo(PostOrderVO data) {
        // Only purchase, salesRefund, process and transfer orders carry WMS cargo and replacement
        // data.
        if ("purchase".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType)
                || "process".equals(billModel.orderType) || "transfer".equals(billModel.orderType)) {
            if (billModel.billWmsGoodsFlag && !ParseUtils.isEmptyList(billModel.wmsGoodsList)) {
                // Each cargo keeps only its id and tenant id.
                List<OrderVoWmsCargoVO> stockCargoes = new ArrayList<>();
                for (WMSCargoVO wmsCargoVO : billModel.wmsGoodsList) {
                    OrderVoWmsCargoVO orderVoWmsCargoVO = new OrderVoWmsCargoVO();
                    orderVoWmsCargoVO.cargoId = wmsCargoVO.getId();
                    orderVoWmsCargoVO.tenantId = wmsCargoVO.getTenantId();
                    stockCargoes.add(orderVoWmsCargoVO);
                }
                data.setWmsStockCargoes(stockCargoes);
            }
            // A replacement message id above 0 takes precedence over the goods flag when choosing
            // the source. The replacement ids are copied for these order types even when they are
            // 0.
            if (billModel.orderDetailVo.getReplacementMsgId() > 0) {
                data.setSource("wmsReplacement");
            } else if (billModel.billWmsGoodsFlag) {
                data.setSource("xsReplacement");
            }
            // 替换关系信息
            data.setReplacementMsgId(billModel.orderDetailVo.getReplacementMsgId());
            data.setReplacementOrderId(billModel.orderDetailVo.getReplacementOrderId());
        }
    }

    private OrderVO convertResultToOrder(HttpResult result, ClientInfoVO clientInfoVO, String billType) {
        OrderVO orderVO = (OrderVO) result.getData();
        // A client passed in wins; the returned order's own client is used only when none is
        // given.
        if (orderVO.getClient() != null && clientInfoVO == null) {
            clientInfoVO = orderVO.getClient();
        }
        if (orderVO.getDetails() != null && !orderVO.getDetails().isEmpty()) {
            List<OrderDetailVO> evictedList = new ArrayList<>();
            for (OrderDetailVO detailVO : orderVO.getDetails()) {
                // The local quantities are taken from displayQty before filtering, for the
                // return-quantity check.
                detailVO.setLocalUseQty(detailVO.getDisplayQty());
                detailVO.setLocalCompareReturnQty();// 本地赋值，校验退货商品数量用
                // Rows with a display quantity of zero are dropped; the list collects the rows
                // that are kept.
                if (detailVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                    evictedList.add(detailVO);
                }
            }
            orderVO.setDetails(evictedList);
        }

        initProductFlags(billModel);
        // The converted order starts without the source's number, write-off state, expenses and
        // other amounts.
        orderVO.setOrderNumber("");
        orderVO.setLocalOrderProductFlags(billModel.orderProductFlags);
        orderVO.setWriteoffFlag(false);
        orderVO.setSelfExpensesAmt(BigDecimal.ZERO);
        orderVO.setPartnerExpensesAmt(BigDecimal.ZERO);
        orderVO.setOtherAmtList(null);
        if (clientInfoVO != null) {
            orderVO.setClient(clientInfoVO);
            orderVO.setClientId(clientInfoVO.getId());
        } else {
            // With no client, the discount rate resets to 1. For saleToSaleReturn with salesman
            // binding on, the owner fields are also cleared.
            orderVO.setClient(null);
            orderVO.setClientId(null);
            orderVO.setDiscountRate(BigDecimal.ONE);
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag() && "saleToSaleReturn".equals(billType)) {
                orderVO.setOwnByName(null);
                orderVO.setOwnBy(null);
            }
        }
        orderVO.setWriteoffPrepaidFlag(Boolean.FALSE);
        return orderVO;
    }


    /**
     * Confirming resubmits with the same action for Order_Wait, Order_Wait_Print_NEW and
     * Order_SAVE_WAIT_PAY; any other action is submitted as Order_Wait_Print.
     */
    private void showWaitReceiveDialog(final OrderAction action) {
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action == OrderAction.Order_Wait) {
                    submitOrder(OrderAction.Order_Wait);
                } else if (action == OrderAction.Order_Wait_Print_NEW) {
                    submitOrder(OrderAction.Order_Wait_Print_NEW);
                } else if (action == OrderAction.Order_SAVE_WAIT_PAY) {
                    submitOrder(OrderAction.Order_SAVE_WAIT_PAY);
                } else {
                    submitOrder(OrderAction.Order_Wait_Print);
                }
            }
        }, activity.getResources().getString(R.string.str_order_wait_receive_ant)).show();
    }

    /**
     * Builds a notice listing the affected row numbers followed by a spec or colour suffix; an
     * empty or null list returns an empty string.
     */
    private String getSpecAndColorNotice(List<Long> gridList, int diff, boolean isExchange) {
        if (ParseUtils.isEmptyList(gridList)) {
            Log.i("TAG", ">>>>>>>>>>>>>>  getSpecAndColorNotice data=NULL");
            return "";
        } else {
            Log.i(TAG, ">>>>>>>>>>>>>>>>>>>   getSpecAndColorNotice " + String.valueOf(Arrays.asList(gridList)));
        }

        StringBuilder builder = new StringBuilder();
        if ("process".equals(billModel.orderType)) {
            if (diff > 0) {
                // Grid numbers up to diff are in-detail rows and larger ones are out-detail rows.
                // Only the first entry picks the prefix, so if it already exceeds diff, every
                // entry is shown as an out-detail row with diff subtracted.
                if (gridList.get(0) < diff + 1) {
                    builder.append(getStringSafe(R.string.indetail_no));
                    for (int i = 0; i < gridList.size(); i++) {
                        if (gridList.get(i) < diff + 1) {
                            builder.append(gridList.get(i));
                        } else {
                            // The out-detail label is inserted once, at the first out-detail
                            // entry; the trailing comma left by the previous in-detail entry is
                            // removed first so the label follows the last number directly.
                            if (!builder.toString().contains(getStringSafe(R.string.out))) {
                                if (builder.toString().lastIndexOf(",") == builder.toString().length() - 1) {
                                    builder.deleteCharAt(builder.toString().length() - 1);
                                }
                                builder.append(getStringSafe(R.string.outdetail_no_line));
                            }
                            // Out-detail rows are renumbered from 1 by subtracting diff, e.g. diff
                            // 3 and grid [2, 5] give in-detail 2, then out-detail 2.
                            builder.append(gridList.get(i) - diff);
                        }
                        if (i < gridList.size() - 1) {
                            builder.append(",");
                        }
                    }
                } else {
                    builder.append(getStringSafe(R.string.outdetail_no));
                    for (int i = 0; i < gridList.size(); i++) {
                        builder.append(gridList.get(i) - diff);
                        if (i < gridList.size() - 1) {
                            builder.append(",");
                        }
                    }
                }
            } else {
                builder.append(getStringSafe(R.string.outdetail_no));
                for (int i = 0; i < gridList.size(); i++) {
                    builder.append(gridList.get(i));
                    if (i < gridList.size() - 1) {
                        builder.append(",");
                    }
                }
            }
        } else {
            builder.append(getStringSafe(R.string.str_serial_unmber));
            for (int i = 0; i < gridList.size(); i++) {
                builder.append(gridList.get(i));
                if (i < gridList.size() - 1) {
                    builder.append(",");
                }
            }
        }

        // isExchange picks the suffix text.
        if (isExchange) {
            builder.append(getStringSafe(R.string.line_no_special));
        } else {
            builder.append(getStringSafe(R.string.line_no_color));
        }
        return builder.toString();
    }


}
