package com.dorbelia.mobile.bill.databinding.operate;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.address.PriceAndAddressActivity;
import com.dorbelia.mobile.bean.client.CheckClientVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderTDO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.helper.OrderTdoBuilder;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.OrderUrlHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import java.util.HashMap;
import java.util.Map;

/**
 * Bottom-bar order operations. It builds or runs HTTP tasks against billModel and reports results
 * through billResponseHandler.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {
    protected BillPresenter billResponseHandler;
    protected BillDetailModel billModel;
    protected PostOrderBuilder operateHelper;

    private AlertDialog alertDialog = null;

    /**
     * The action is handed to OrderTdoBuilder when the purchase-apply body is built.
     */
    public enum OrderAction {
        Order_Create, Order_Update,
        Order_Wait, Order_Wait_Print_NEW,
        Order_Wait_Print,
        Order_OneKeyReceive,
        Order_ContinueProcess,
        Order_Print,
        Order_SAVE_CREATE,
        Order_SAVE,
        Order_Open_PayList,
        Just_record_str,
        Purchase_Apply_Create,
        Purchase_Apply_Update_Branch, Purchase_Apply_Update_BranchPart, Purchase_Apply_Update_MainBranch,
        Order_SAVE_PAY,
        Order_SAVE_WAIT_PAY,
        Order_Create_Apply,
        Order_Create_Pass,
        Order_Update_Apply,
        Order_Update_Pass,
        Order_Create_Share;

    }

    public void cancelOcr(String backRemark) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("backRemark", backRemark);
        bodyMap.put("id", billModel.orderId);

        HttpTask<Map<String, Object>> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/ocr/cancel")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(bodyMap);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(httpTask).execute(
                new HttpContainerCallback<Boolean>() {
                    @Override
                    public boolean onResult(HttpResult<Boolean> httpResult, RequestInfo requestInfo) {
                        Boolean result = httpResult.getData();
                        // The data is passed on unchecked, so a null result still reaches the
                        // presenter. onFailure does nothing.
                        billResponseHandler.handleResponse(RESPONSE_ACTION.cancelOcr_success, result);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                }
        );
    }

    /**
     * Only builds the task and does not run it. New orders get the create URL and tag
     * "TASK_CREATE_ORDER", and every other order gets "TASK_UPDATE_ORDER". Both paths expect an
     * OrderVO back, not the PurchaseApplyOrderTDO that was sent.
     */
    HttpTask<PurchaseApplyOrderTDO> buildPurchaseApplyRequest(OrderAction orderAction) {
        PurchaseApplyOrderTDO orderTPO = OrderTdoBuilder.buildOrderTdo(billModel, activity, orderAction);
        HttpTask<PurchaseApplyOrderTDO> httpTask = new HttpTask<>();
        if (billModel.isNewOrder) {
            httpTask.withUrl("/order/purchaseApply/create")
                    .withBody(orderTPO)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_CREATE_ORDER");
        } else {
            // Main branch, untouched branch order, or partly processed branch order
            String url;
            // The main-branch check runs first, so a main branch always uses mainBranch/update
            // whatever the delivery and receive status. A branch order goes to branch/update only
            // while it is both "unDelivered" and "unReceived"; any other pair of statuses,
            // including nulls, falls through to branchPart/update.
            if (PrintDataManager.getInstance().isMainBranch()) {
                url = "/order/purchaseApply/mainBranch/update";
            } else if ("unDelivered".equals(billModel.orderDetailVo.getDeliveryStatus())
                    && "unReceived".equals(billModel.orderDetailVo.getReceiveStatus())) {
                url = "/order/purchaseApply/branch/update";
            } else {
                url = "/order/purchaseApply/branchPart/update";
            }
            httpTask.withUrl(url)
                    .withBody(orderTPO)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_UPDATE_ORDER");
        }
        return httpTask;
    }

    void deleteOrder(String paramStr) {
        deleteOrderUrl = OrderUrlHelper.getOrderUrl(orderType).getDeleteOrder();
        deleteOrderUrl = UrlUtils.fillPathParam(deleteOrderUrl, billModel.orderId);
        // paramStr is appended exactly as given after the id is filled into the path, so it must
        // carry its own separator.
        deleteOrderUrl += paramStr;
        HttpTask booleanHttpTask = new HttpTask<>();
        booleanHttpTask.withUrl(deleteOrderUrl)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType());
        // Transfer orders are removed with withGet(false) instead of the DELETE method the other
        // order types use.
        if ("transfer".equals(billModel.orderType)) {
            booleanHttpTask.withGet(false);
        } else {
            booleanHttpTask.withDeleteMethod(true);
        }
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(booleanHttpTask).execute(new HttpContainerCallback<Boolean>() {
            @Override
            public boolean onResult(HttpResult<Boolean> httpResult, RequestInfo requestInfo) {
                Boolean deleted = httpResult.getData();
                // The toast and deleteFinished follow only when the server reports true. A false
                // result shows the failure toast and leaves the bill open.
                if (deleted) {
                    showToast(getStringSafe(R.string.delete_ok));
                    billResponseHandler.handleResponse(RESPONSE_ACTION.deleteFinished);
                } else {
                    showToast(getStringSafe(R.string.delete_failed));
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }

    void changeAllProducts(OrderProListParam param) {
        // Sends no request and only forwards the parameter to the presenter.
        billResponseHandler.handleResponse(RESPONSE_ACTION.changeOrderAllProducts, param);
    }

    /**
     * Only builds the task. It sends an OrderLogisticsVO and expects a SyncDeliveryVO back.
     */
    HttpTask<OrderLogisticsVO> buildSyncDeliveryRequest() {
        OrderLogisticsVO tdo = operateHelper.buildLogisticsOrder(billModel);
        HttpTask<OrderLogisticsVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/receive/sync/delivery")
                .withBody(tdo).withResponseType(new TypeToken<HttpResult<SyncDeliveryVO>>() {
        }.getType()).withTag("POST_RECEIVE_SYNC_DELIVERY");
        return httpTask;
    }

    /**
     * Sends adverAlterFlag=false under the "adverAlter" update type. A failure is ignored, and the
     * dialog then stays open.
     */
    public void updateAdverAlter() {
        HttpTask<OwnerOtherUpdateVO> httpTask = new HttpTask<>();
        OwnerOtherUpdateVO ownerOtherUpdateVO = new OwnerOtherUpdateVO();
        OwnerOtherVO ownerOtherVO = new OwnerOtherVO();
        ownerOtherVO.setAdverAlterFlag(false);
        ownerOtherUpdateVO.setOwnerOtherVO(ownerOtherVO);
        ownerOtherUpdateVO.setOtherOwnerUpdateType("adverAlter");
        httpTask.withUrl("/crm/owner/settings/ownerOther/update").withResponseType(new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {
        }.getType()).withBody(ownerOtherUpdateVO);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(httpTask).execute(new HttpContainerCallback<OwnerOtherUpdateVO>() {
            @Override
            public boolean onResult(HttpResult<OwnerOtherUpdateVO> httpResult, RequestInfo requestInfo) {
                OwnerOtherUpdateVO ownerOtherUpdateVO = httpResult.getData();
                if (ownerOtherUpdateVO != null && ownerOtherUpdateVO.getOwnerOtherVO() != null) {
                    PrintDataManager.getInstance().saveAdverAlterFlag(ownerOtherUpdateVO.getOwnerOtherVO().isAdverAlterFlag());
                }
                // The dialog is dismissed whether or not the response carried settings. The local
                // flag is saved only when both the data and its OwnerOtherVO are non-null.
                alertDialog = DialogHelper.dismissDialog(alertDialog);
                if (billModel.isFreight) {
                    activity.startActivity(new Intent(activity, PriceAndAddressActivity.class));
                    // The flag is cleared after the launch, so a later call does not open
                    // PriceAndAddressActivity again.
                    billModel.isFreight = false;
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * Only builds the task, tagged "TASK_CHECK_CLIENT". The response type is CheckClientVO.
     */
    HttpTask<ClientInParamVO> buildCheckClientRequest() {
        ClientInParamVO param = new ClientInParamVO();
        // Needs orderDetailVo, its client and the client's UserInfoVO to be non-null. The client
        // type is always "customer".
        param.setClientName(billModel.orderDetailVo.getClient().getUserInfoVO().getName());
        param.setCloudUserId(billModel.orderDetailVo.getClient().getId());
        param.setTelephone(billModel.orderDetailVo.getClient().getUserInfoVO().getTelephone());
        param.setClientType("customer");
        param.setUserCode(billModel.userCodeId);
        param.setBranchId(billModel.orderDetailVo.getBranchId());
        HttpTask<ClientInParamVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/crm/client/cloud/client/check")
                .withBody(param)
                .withResponseType(new TypeToken<HttpResult<CheckClientVO>>() {
                }.getType())
                .withTag("TASK_CHECK_CLIENT");
        return httpTask;
    }
}
