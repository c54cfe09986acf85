package com.dorbelia.mobile.bill.databinding.operate;

import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.zalvania.base.bean.PayReceiveAmtEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderFlowSubVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderStepVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.bean.OrderGenerateParamVO;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductCopier;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DateUtils2;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    protected BillDetailModel billModel;


    protected BillPresenter billResponseHandler;


    protected PostOrderBuilder operateHelper;
    protected OrderProductCopier orderProductHelper;

    /**
     * Actions passed to the PostOrderBuilder methods. createOrderAction uses only Just_record_str.
     */
    public enum OrderAction {
        Order_Create,
        Order_Update,
        Order_Wait,
        Order_Wait_Print_NEW,
        Order_Wait_Print,
        Order_OneKeyReceive,
        Order_ContinueProcess,
        Order_Print,
        Order_SAVE_CREATE,
        Order_SAVE,
        Order_Open_PayList,
        Just_record_str,
        Purchase_Apply_Create,
        Purchase_Apply_Update_Branch,
        Purchase_Apply_Update_BranchPart,
        Purchase_Apply_Update_MainBranch,
        Order_SAVE_PAY,
        Order_SAVE_WAIT_PAY,
        Order_Create_Apply,
        Order_Create_Pass,
        Order_Update_Apply,
        Order_Update_Pass,
        Order_Create_Share
    }

    /**
     * Conversions handled by convertBill. Each one picks the request url, the source and target
     * types, the source id and the tag that onResult dispatches on.
     */
    public enum BillForBillType {
        saleToPurchase, saleOrPurchaseToProcess, saleRefundToPurchaseRefund, continueProcess, processToProcess,saleToSaleReturn,purchaseToPurchaseReturn,
        saleToPurchaseApply,purchaseApplyToPurchase,purchaseApplyContinuePurchase
    }

    /**
     * Builds the server request that turns the current bill into another bill type, then reshapes
     * the returned order and hands it to billResponseHandler. The url and toType defaults apply to
     * the two purchaseApply cases, which set neither.
     */
    public void convertBill(final BillForBillType action, final ClientInfoVO client) {
        String url = "/order/purchase/fromPurchaseApply/get";
        String toType = "purchase";
        String fromType = null;
        Long id = null;
        String tag = "";
        switch(action) {
            case saleToPurchase:
                toType = "purchase";
                url = "/order/purchase/fromSales/get";
                // For a purchase order, the copy starts from the linked sales order. Otherwise it
                // starts from the current order.
                if ("purchase".equals(this.orderType)) {//采购单跨单复制
                    id = billModel.orderDetailVo.getSalesOrderId();
                } else {//销售单跨单复制
                    id = billModel.orderDetailVo.getId();
                }
                tag = "saleToPurchase";
                fromType = "sales";
                break;
            case saleRefundToPurchaseRefund:
                id = billModel.orderDetailVo.getId();
                url = "/order/refund/purchase/fromSalesRefund/get";
                // The tag is spelled "salesRefund…", unlike the enum constant, and onResult
                // matches on this exact string.
                tag = "salesRefundToPurchaseRefund";
                toType = "purchaseRefund";
                fromType = "salesRefund";
                break;
            case saleToSaleReturn:
                id = billModel.orderDetailVo.getId();
                url = "/order/refund/fromSales/get";
                tag = "saleToSaleReturn";
                toType = "salesRefund";
                fromType = "sales";
                break;
            case purchaseToPurchaseReturn:
                id = billModel.orderDetailVo.getId();
                toType = "purchaseRefund";
                tag = "purchaseToPurchaseReturn";
                url = "/order/refund/fromPurchase/get";
                fromType = "purchase";
                break;
            case saleOrPurchaseToProcess://销售单、采购单去关联加工单
            case continueProcess://接着加工
            case processToProcess://复制加工单
                String ordertype = billModel.orderType;

                // For a non-sales, non-purchase source, the current id is only used when there is
                // no related order (null or 0).
                if (!"sales".equals(ordertype) && !"purchase".equals(ordertype)) {
                    Long relatedOrderId = billModel.orderDetailVo.getRelatedOrderId();
                    if (relatedOrderId == null || relatedOrderId == 0) {
                        id = billModel.orderDetailVo.getId();
                    }
                } else {
                    id = billModel.orderDetailVo.getId();
                }

                if ("saleDetail".equals(billModel.fromWhere)) {//销售单加工
                    url = "/order/process/fromSales/get";
                } else if ("purchaseDetail".equals(billModel.fromWhere)) {//采购单加工
                    url = "/order/process/fromPur/get";
                } else {
                    // Only saleOrPurchaseToProcess keeps a null url here. continueProcess and
                    // processToProcess replace it just below.
                    url = null;
                }
                if (action == BillForBillType.continueProcess) {//接着加工
                    tag = "continueProcess";
                    url = "/order/process/again/create";
                } else if (action == BillForBillType.processToProcess) {//复制加工单
                    tag = "processToProcess";
                    url = "/order/process/fromProcess/get";
                } else {
                    tag = "saleOrPurchaseToProcess";
                }
                // This overwrites the id chosen above, so all three process actions send the
                // current order's id.
                id = billModel.orderDetailVo.getId();
                fromType = null;
                toType = null;
                break;
            case saleToPurchaseApply:
                toType = "purchaseApply";
                url = "/order/purchaseApply/fromSales/get";
                // For a sales order, the current id is used. Otherwise the linked sales order id
                // is used.
                if ("sales".equals(billModel.orderType)) {//销售单跨单为采购申请
                    id = billModel.orderDetailVo.getId();
                } else {//客户跨单
                    id = billModel.orderDetailVo.getSalesOrderId();
                }
                tag = "saleToPurchaseApply";
                fromType = "sales";
                 break;
            case purchaseApplyToPurchase:
                fromType = "purchaseApply";
                id = billModel.orderDetailVo.getId();
                tag = "purchaseApplyToPurchase";
                break;
            case purchaseApplyContinuePurchase:
                fromType = "purchaseApply";
                id = billModel.orderDetailVo.getPurchaseApplyOrderId();
                // Shares the purchaseApplyToPurchase tag, so onResult treats both actions the same
                // way. The default url and toType are used.
                tag = "purchaseApplyToPurchase";
                break;
            // An unhandled action leaves url, types, id and tag null.
            default:
                url = null;
                fromType = null;
                id = null;
                tag = null;
                toType = null;
                break;
        }

        HttpTask<OrderGenerateParamVO> request = buildOrderGenerateRequest(client, url, fromType, toType, id, tag);
        // Copying a process order sends only the in and out lines the user ticked. If none are
        // ticked, detailIdList is left unset.
        if(action == BillForBillType.processToProcess){
            List<Long> selectDetailIdList = new ArrayList<>();
            if(!SerializeUtils.isEmpty(billModel.orderDetailVo.getInDetails())){
                for(OrderDetailVO orderDetailVO : billModel.orderDetailVo.getInDetails()){
                    if(orderDetailVO.isLocalProductSelected()){
                        selectDetailIdList.add(orderDetailVO.getId());
                    }
                }
            }
            if(!SerializeUtils.isEmpty(billModel.orderDetailVo.getOutDetails())){
                for(OrderDetailVO orderDetailVO : billModel.orderDetailVo.getOutDetails()){
                    if(orderDetailVO.isLocalProductSelected()){
                        selectDetailIdList.add(orderDetailVO.getId());
                    }
                }
            }

            if(selectDetailIdList.size() > 0){
                request.body.detailIdList =  new ArrayList<>();
                request.body.detailIdList.addAll(selectDetailIdList);
            }
        }else if(action == BillForBillType.saleToPurchase){
            // A sales-to-purchase conversion sends no processType.
            request.body.processType = null;
        }

        // cacheKey can be null for the process cases, since those set toType to null.
        final String cacheKey = toType;
        HttpContainerFactory.getActivityContainer(activity, false)
                .request(request)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // Clears the cached product data for both the source order type and the
                        // target type before anything is rebuilt.
                        OrderProductHelper.clearCacheByKey(billModel.orderType);
                        OrderProductHelper.clearCacheByKey(cacheKey);
                        if ("saleToPurchase".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleToPurchase SUCCESS");
                            OrderVO orderDetailVo = (OrderVO) result.getData();
                            if (orderDetailVo != null && orderDetailVo.getDetails() != null && !orderDetailVo.getDetails().isEmpty()) {
                                List<OrderDetailVO> newDetails = new ArrayList<>();
                                for (OrderDetailVO detail : orderDetailVo.getDetails()) {
                                    detail.setPlanFlag(null);
                                    detail.setPlanStatus(false);
                                    // localUseQty records the quantity from the server before
                                    // resetPurchaseDetailQty runs. Lines whose display quantity is
                                    // then zero are dropped from the new purchase.
                                    detail.setLocalUseQty(detail.getDisplayQty());

                                    resetPurchaseDetailQty(detail);
                                    // compareTo is used rather than equals, so 0 and 0.00 both
                                    // count as zero.
                                    if (detail.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                        newDetails.add(detail);
                                    }
                                }
                                orderDetailVo.setDetails(newDetails);
                            }

                            // A null client clears any client the server filled in. Otherwise the
                            // caller's client replaces it.
                            if(client == null) {
                                orderDetailVo.setClientId(null);
                                orderDetailVo.setClient(null);
                            } else {
                                orderDetailVo.setClientId(client.getId());
                                orderDetailVo.setClient(client);
                            }
                            billModel.orderDetailVo = orderDetailVo;
                            // The owner settings are a serialized copy, so changes on the new bill
                            // don't touch the shared OwnerVO.
                            billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                            prepareOrderForBill(orderDetailVo, false, action);
                            orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                            billResponseHandler.handleResponse(RESPONSE_ACTION.continuePurchase, orderDetailVo);
                        } else if ("salesRefundToPurchaseRefund".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  salesRefundToPurchaseRefund SUCCESS");
                            if (result.getData() != null) {
                                billModel.orderDetailVo = convertResultToOrder(result, client, requestInfo.tag);
                                billModel.orderDetailVo.setCheapAmt(BigDecimal.ZERO);
                                billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                                prepareOrderForBill(billModel.orderDetailVo, false, action);
                                billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.handleResponse(RESPONSE_ACTION.salesRefundToPurchaseRefund, billModel.orderDetailVo);
                            }
                        } else if ("saleOrPurchaseToProcess".equals(requestInfo.tag) || "continueProcess".equals(requestInfo.tag) ||
                                "processToProcess".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleOrPurchaseToProcess continueProcess SUCCESS");
                            OrderVO orderDetailVo = (OrderVO) result.getData();
                            billModel.orderDetailVo = orderDetailVo;
                            if(client != null) {
                                orderDetailVo.setClient(client);
                                orderDetailVo.setClientId(client.getId());
                            }else{
                                orderDetailVo.setClient(null);
                            }
                            // processStepNum is 1-based. For example, a step number of 2 reads
                            // index 1, so the guard needs at least 2 entries in the sub list.
                            if(null != orderDetailVo.getOrderFlowGroup() && orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList() != null && orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().size() > orderDetailVo.getProcessStepNum() - 1){
                                //设置生成单据加工步骤
                                OrderFlowSubVO flowSubVO = orderDetailVo.getOrderFlowGroup().getOrderFlowSubVOList().get((int)(orderDetailVo.getProcessStepNum() - 1));
                                if(!ParseUtils.isEmptyList(flowSubVO.getOrderStepVOList())){
                                    OrderStepVO orderStepVO = flowSubVO.getOrderStepVOList().get(0);
                                    orderDetailVo.setOrderProcessStepIdList(orderStepVO.getStepIdList());
                                    orderDetailVo.setProcessStepName(orderStepVO.getName());
                                }
                            }
                            if("saleDetail".equals(billModel.fromWhere)){//销售单加工出入库同步
                                // billModel.orderDetailVo was already replaced by the returned
                                // order, so this reads the process type of the generated order,
                                // not the source.
                                if("processing".equals(billModel.orderDetailVo.getProcessType())){
                                    orderDetailVo.setProcessed(true);
                                }else {
                                    orderDetailVo.setInDecompd(true);
                                }

                            }
                            // Generated in-lines start with nothing delivered. Delivered quantity
                            // is reset on each line, and also on each parallel unit when parallel
                            // units are enabled.
                            if (!ParseUtils.isEmptyList(orderDetailVo.getInDetails())) {
                                boolean parallelUnit = orderDetailVo.getOwnerCfg().getOwnerBizVO().isParallUnitFlag();
                                for (OrderDetailVO detailVO : orderDetailVo.getInDetails()) {
                                    detailVO.setLocalUseQty(detailVO.getDisplayQty());
                                    detailVO.setDisplayDeldQty(BigDecimal.ZERO);
                                    detailVO.setDisplayDelyEachCartonsNow(null);
                                    detailVO.setProduceDateId(null);
                                    if (parallelUnit && CollectionUtils.isNotEmpty(detailVO.getParallelUnitList())) {
                                        for (OrderParallelUnitVO orderParallelUnitVO : detailVO.getParallelUnitList()) {
                                            orderParallelUnitVO.setDisplayDeldQty(BigDecimal.ZERO);
                                        }
                                    }
                                }
                            }
                            if (!ParseUtils.isEmptyList(orderDetailVo.getOutDetails())) {
                                for (OrderDetailVO detailVO : orderDetailVo.getOutDetails()) {
                                    detailVO.setLocalUseQty(detailVO.getDisplayQty());
                                }
                            }
                            EventBus.getDefault().post(new PayReceiveAmtEvent(true, "ProcessActivity"));
                            // The owner settings are refreshed only when the source is a sales
                            // order.
                            if("sales".equals(billModel.orderType)){
                                billModel.ownerVO= SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                            }
                            prepareOrderForBill(orderDetailVo, true, action);

                            if (!ParseUtils.isEmptyList(orderDetailVo.getInDetails())) {
                                for (OrderDetailVO detail : orderDetailVo.getInDetails()) {
                                    // Runs after prepareOrderForBill and recomputes loss
                                    // quantities with billModel.orderProductFlags.
                                    OrderProductQtyHelper.updateLossQtyForDetail(orderDetailVo, detail, billModel.orderProductFlags);
                                }
                            }

                            if (billModel.orderProductFlags.isParallUnitFlag()) {//开启多计量
                                for (OrderDetailVO orderDetailVO : orderDetailVo.getOutDetails()) {//加工单生成采购单，默认码数
                                    // A valuation unit id of 0 counts as unset. It takes the unit
                                    // of the parallel unit bound to "valuationQty", and if several
                                    // match, the last one wins.
                                    if (billModel.orderProductFlags.isYards() && orderDetailVO.getDisplayValuationUnitId() == 0) {
                                        for (ProdUnitExtVO prodUnitExtVO : billModel.orderProductFlags.getParallUnitList()) {
                                            if ("valuationQty".equals(prodUnitExtVO.getBindQty())) {
                                                orderDetailVO.setDisplayValuationUnitId(prodUnitExtVO.getUnitId());
                                            }
                                        }
                                    }
                                }
                            }
                            orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                            // The order number is blanked so the generated bill does not reuse the
                            // source number.
                            orderDetailVo.setOrderNumber("");
                            billResponseHandler.handleResponse(RESPONSE_ACTION.continueProcessFinished, orderDetailVo);
                        }  else if ("saleToSaleReturn".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleToSaleReturn SUCCESS");
                            if (result.getData() != null) {
                                OrderVO refundOrder = convertResultToOrder(result, client, requestInfo.tag);
                                billModel.orderDetailVo = refundOrder;
                                prepareOrderForBill(refundOrder, false, action);
                                refundOrder.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.handleResponse(RESPONSE_ACTION.createSaleReturn, refundOrder);
                            }
                        } else if ("purchaseToPurchaseReturn".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  purchaseToPurchaseReturn SUCCESS");
                            if (result.getData() != null) {
                                OrderVO refundOrder = convertResultToOrder(result, client, requestInfo.tag);
                                // The new return is flagged for recalculation only when the source
                                // had no receive order and the returned one has a positive receive
                                // order id. ParseUtils.unboxLong lets a null id compare as the
                                // method returns it.
                                if(ParseUtils.unboxLong(billModel.orderDetailVo.getReceiveOrderId()) == 0 && ParseUtils.unboxLong(refundOrder.getReceiveOrderId()) > 0){
                                    refundOrder.setNeedCalculation(true);
                                }
                                billModel.orderDetailVo = refundOrder;
                                prepareOrderForBill(refundOrder, false, action);
                                refundOrder.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.handleResponse(RESPONSE_ACTION.createPurchaseReturn, refundOrder);
                            }
                        } else if ("saleToPurchaseApply".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  saleToPurchaseApply SUCCESS");
                            if (result.getData() != null) {
                                // A purchase apply is built without a client. Its apply date is
                                // set to the current date and its client addresses are cleared.
                                OrderVO purchaseApplyVO = convertResultToOrder(result, null, requestInfo.tag);
                                purchaseApplyVO.setApplyDate(DateUtils2.dateFormat.format(new Date()));
                                if(ParseUtils.unboxLong(billModel.orderDetailVo.getReceiveOrderId()) == 0 && ParseUtils.unboxLong(purchaseApplyVO.getReceiveOrderId()) > 0){
                                    purchaseApplyVO.setNeedCalculation(true);
                                }
                                //跨单复制为采购申请
                                billModel.orderDetailVo = purchaseApplyVO;
                                purchaseApplyVO.setClientAddrIdList(null);
                                billModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
                                prepareOrderForBill(purchaseApplyVO, false, action);
                                purchaseApplyVO.setLocalOrderProductFlags(billModel.orderProductFlags);
                                billResponseHandler.handleResponse(RESPONSE_ACTION.createPurchaseApply, purchaseApplyVO);
                            }
                        }else if ("purchaseApplyToPurchase".equals(requestInfo.tag)) {
                            LogUtils.logTaggedEvent(title, ">>>  purchaseApplyToPurchase SUCCESS");
                            OrderVO purchaseApplyVO = (OrderVO) result.getData();
                            if (purchaseApplyVO != null && purchaseApplyVO.getDetails() != null && !purchaseApplyVO.getDetails().isEmpty()) {
                                List<OrderDetailVO> newDetails = new ArrayList<>();
                                for (OrderDetailVO detail : purchaseApplyVO.getDetails()) {
                                    detail.setLocalUseQty(detail.getDisplayQty());

                                    resetPurchaseDetailQty(detail);
                                    if (detail.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                        newDetails.add(detail);
                                    }
                                }
                                purchaseApplyVO.setDetails(newDetails);
                            }

                            if(client == null) {
                                purchaseApplyVO.setClientId(null);
                                purchaseApplyVO.setClient(null);
                            } else {
                                purchaseApplyVO.setClientId(client.getId());
                                purchaseApplyVO.setClient(client);
                            }
                            billModel.orderDetailVo = purchaseApplyVO;
                            purchaseApplyVO.setClientAddrIdList(null);
                            prepareOrderForBill(purchaseApplyVO, false, action);
                            purchaseApplyVO.setLocalOrderProductFlags(billModel.orderProductFlags);
                            billResponseHandler.handleResponse(RESPONSE_ACTION.continuePurchase, purchaseApplyVO);
                        }
                        // Returns false after handling every tag.
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // A failure is only logged. billModel and the caches are left as they
                        // were.
                        LogUtils.logTaggedEvent(title, ">>>  onFailed "+requestInfo.eventCode);
                    }
                });
    }

    /**
     * Builds the record-only post body for the current order type. It returns an empty string when
     * the type matches none of the branches.
     */
    Object createOrderAction() {
        Object composedOrder = "";
        if ("process".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildProcessPostOrder(OrderAction.Just_record_str, billModel);
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildSalesPostOrder(OrderAction.Just_record_str, billModel);
        } else if (billModel.orderType.contains("Refund")) {
            composedOrder = operateHelper.buildRefundPostOrder(OrderAction.Just_record_str, billModel);
        } else if ("transfer".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildTransferPostOrder(OrderAction.Just_record_str, billModel);
        } else if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            composedOrder = operateHelper.buildLogisticsOrder(billModel);
        }
        return composedOrder;

    }

    /**
     * Replaces billModel with a copy of the current order, then strips the fields that must not
     * carry over to a new bill.
     */
    void copyOrder() {
        // The loading dialog spans only the copy call, which runs on the calling thread.
        DialogHelper.getInstance().showLoadingDialogOnActivity(false, activity);
        billModel = orderProductHelper.copyOrder(billModel, orderType);
        DialogHelper.getInstance().dismissLoadingDialog();

        // Attachment ids are taken from the model's string fields onto the copied order.
        billModel.orderDetailVo.setFileInfoIds(billModel.fileInfoIdsStr);
        billModel.orderDetailVo.setWmsFileInfoIds(billModel.wmsFileInfoIdsStr);//仓储文件id
        // When salesmen are bound, the salesman is cleared on copied sales and sales refund
        // orders.
        if (billModel.orderProductFlags.isBindSalesManFlag() &&
                ("salesRefund".equals(billModel.orderType) || "sales".equals(billModel.orderType))) {//开启了绑定业务员属性的清除业务员
            billModel.orderDetailVo.setOwnBy(null);
            billModel.orderDetailVo.setOwnByName(null);
        }
        // Source, storage cargo, replacement message, refund payment and expected storage delivery
        // date are cleared so the copy starts without them.
        billModel.orderDetailVo.setSource(null);
        billModel.orderDetailVo.setWmsStockCargoes(null);
        billModel.orderDetailVo.setReplacementMsgId(null);
        billModel.orderDetailVo.setRefundPaymentOrderId(null);
        billModel.orderDetailVo.setWmsExpDelyDate(null);
        billResponseHandler.handleResponse(RESPONSE_ACTION.copyOrderFinished);
        // The cache for the order type is cleared after the copy has been handed to the response
        // handler.
        OrderProductHelper.clearCacheByKey(billModel.orderType);
    }

}
