/*
 * Loads the header data of an order screen (the client record, a generated order number and the
 * address lists) and writes each result into the shared BillDetailModel before reporting it to the
 * BillProductListener as a RESPONSE_ACTION. loadClientInfo sends a client request, and also an
 * order-number request when the order still lacks a number. Its result goes through
 * applyClientInfo, which picks an address source by model.orderType and funnels it into
 * resolveAddresses. resolveAddresses fills model.addresses and model.allAddresses and the order's
 * selected address id list. The model flags orderType, isNewOrder, isChangeClient and
 * isEditChangeClient steer every branch, and applyClientInfo clears isEditChangeClient one second
 * after it runs.
 */
package com.dorbelia.mobile.bill.databinding.top;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderIdTypeVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.handler.response.BillProductListener;
import com.dorbelia.mobile.bill.presenter.BillBasePresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.AddressFilter;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that uses the activity, title, showToast and getStringSafe inherited from
 * BillBasePresenter; none of them are declared here.
 */
public class BillDetailTopDataBinding extends BillBasePresenter {

    /**
     * Shared state read and written by every request callback below; the caller owns it and keeps
     * it alive for the screen.
     */
    protected BillDetailModel model;
    /**
     * Receives every RESPONSE_ACTION this class emits, sometimes with extra arguments that depend
     * on the action.
     */
    private BillProductListener responseHandler;
    /**
     * Optional; only the order-number branch of loadClientInfo calls it, passing 1, and only after
     * a successful response.
     */
    ResultCallback callback;
    /**
     * When non-empty, resolveAddresses uses this list as the selected addresses instead of
     * filtering the fetched ones.
     */
    private List<AddressVO> presetAddresses;

    /**
     * Protected so instances come from newInstance; stores both collaborators without validating
     * them.
     */
    protected BillDetailTopDataBinding(BaseActivity aty, BillProductListener responseHandler, BillDetailModel model) {
        super(aty);
        this.responseHandler = responseHandler;
        this.model = model;
    }

    public static BillDetailTopDataBinding newInstance(BaseActivity aty, BillProductListener responseHandler, BillDetailModel model) {
        return new BillDetailTopDataBinding(aty, responseHandler, model);
    }


    /**
     * Fetches addresses through a linked order. A purchase order uses its sales order, but only if
     * the id is nonzero and the sales-order flag is set. Any other type uses the first related
     * purchase order, e.g. relatedOrderId 42 posts id "42" with type "purchase". Without a linked
     * order it returns silently and the address lists keep their old contents.
     */
    private void fetchRecvAddressList() {
        OrderIdTypeVO orderIdTypeVO = new OrderIdTypeVO();
        if ("purchase".equals(model.orderType)) {
            if (model.orderDetailVo != null && model.orderDetailVo.getSalesOrderId() != 0 && model.orderDetailVo.isHasSalesOrderFlag()) {
                orderIdTypeVO.setId(String.valueOf(model.orderDetailVo.getSalesOrderId()));
                orderIdTypeVO.setOrderType("sales");
            } else {
                return;
            }
        } else {
            if (model.orderDetailVo != null && !ParseUtils.isEmptyList(model.orderDetailVo.getRelevancePurchaseOrderVOs())) {
                orderIdTypeVO.setId(String.valueOf(model.orderDetailVo.getRelevancePurchaseOrderVOs().get(0).getRelatedOrderId()));
                orderIdTypeVO.setOrderType("purchase");
            } else {
                return;
            }
        }
        HttpTask<OrderIdTypeVO> httpTask = new HttpTask<OrderIdTypeVO>();
        httpTask.withUrl("/order/purchase/order/purchase/recvAddress/list")
                .withResponseType(new TypeToken<HttpResult<List<AddressVO>>>() {
                }.getType())
                .withBody(orderIdTypeVO);

        // On success the addresses pass through resolveAddresses with the current
        // isEditChangeClient flag, then the listener is asked to rebuild; a failure is ignored.
        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                List<AddressVO> list = (List<AddressVO>) result.getData();
                resolveAddresses(list, model.isEditChangeClient, model.orderDetailVo);
                responseHandler.onTopDataAction(RESPONSE_ACTION.createLocalStr_PostSalePurchaseBean);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }

    /**
     * Runs only for a new order that has no number yet and for which model.checkCreatOrderNumber()
     * agrees.
     */
    public void requestOrderNumber() {
        if (model.isNewOrder && TextUtils.isEmpty(model.orderDetailVo.getOrderNumber()) && model.checkCreatOrderNumber()) {
            HttpTask orderNumberTask = buildOrderNumberRequest("");
            HttpContainerFactory.getActivityContainer(activity, true)
                    .addTask(orderNumberTask)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            // Dispatch by tag: this container holds only the order-number task, so
                            // one case suffices.
                            switch (requestInfo.tag) {
                                case "getOrderNumberTask":
                                    String orderNo = (String) result.getData();
                                    LogUtils.logTaggedEvent(title, ">>>  orderNo success : " + orderNo);
                                    // A non-empty model.orderNoStr blocks the generated number.
                                    // When it is applied, the number is written as both the order
                                    // number and its comparison copy, so the two start equal.
                                    if (!TextUtils.isEmpty(orderNo) && TextUtils.isEmpty(model.orderNoStr)) {
                                        model.orderDetailVo.setOrderNumber(orderNo);
                                        model.orderDetailVo.setCompareOrderNumber(orderNo);
                                        notifyOrderNumber();
                                        responseHandler.onTopDataAction(RESPONSE_ACTION.createLocalStr_PostSalePurchaseBean);
                                    }
                                    break;
                            }
                            return true;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {

                        }
                    });
        }
    }

    /**
     * 网络加载client
     */
    public void loadClientInfo() {
        // The client task is always built; the condition below only decides whether an
        // order-number task joins it.
        HttpTask<ClientInParamVO> clientHttpTask = buildClientRequest();
        // Same guard as requestOrderNumber; when it holds, both tasks share one container and each
        // result is routed by its tag.
        if (model.isNewOrder && TextUtils.isEmpty(model.orderDetailVo.getOrderNumber()) && model.checkCreatOrderNumber()) {
            HttpTask<NumberGetVO> orderNumberTask = buildOrderNumberRequest("");

            HttpContainerFactory.getActivityContainer(activity, true)
                    .addTask(clientHttpTask)
                    .addTask(orderNumberTask)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            switch (requestInfo.tag) {
                                case "getOrderNumberTask":
                                    String orderNo = (String) result.getData();
                                    LogUtils.logTaggedEvent(title, ">>>  orderNo success : " + orderNo);
                                    if (!TextUtils.isEmpty(orderNo) && TextUtils.isEmpty(model.orderNoStr)) {
                                        model.orderDetailVo.setOrderNumber(orderNo);
                                        model.orderDetailVo.setCompareOrderNumber(orderNo);
                                        notifyOrderNumber();
                                        responseHandler.onTopDataAction(RESPONSE_ACTION.createLocalStr_PostSalePurchaseBean);
                                    }
                                    // Fires after every successful number response, even when the
                                    // number was empty or blocked by orderNoStr.
                                    if (callback != null) {
                                        callback.call(1);
                                    }
                                    break;
                                case "clientTask":
                                    ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
                                    //客户变更后清空已选地址
                                    if ("sales".equals(model.orderType)
                                            || "purchaseRefund".equals(model.orderType)
                                            || "process".equals(model.orderType)) {
                                        // For these three order types, a client changed during
                                        // editing clears the selected address ids first.
                                        // resolveAddresses then filters without the old client's
                                        // selection.
                                        if (model.isEditChangeClient) {
                                            model.orderDetailVo.setClientAddrIdList(null);
                                        }
                                    }
                                    applyClientInfo(clientInfoVO);
                                    LogUtils.logTaggedEvent(title, ">>>  clientTask success");
                                    break;
                            }
                            return true;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                            // Only a failed client task resets the order's client and clientId and
                            // reports handleOrderClient with no extra data; a failed number task
                            // does nothing.
                            if ("clientTask".equals(requestInfo.tag)) {
                                model.orderDetailVo.setClient(null);
                                model.orderDetailVo.setClientId(null);
                                responseHandler.onTopDataAction(RESPONSE_ACTION.handleOrderClient);
                            }
                        }
                    });
        } else {
            // Client-only path with error messages suppressed; unlike the two-task path, it also
            // asks the listener to rebuild after applying the client.
            HttpContainerFactory.getActivityContainer(activity, false)
                    .addTask(clientHttpTask)
                    .setShowErrorMessage(false)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
                            //客户变更后清空已选地址
                            if ("sales".equals(model.orderType)
                                    || "purchaseRefund".equals(model.orderType)
                                    || "process".equals(model.orderType)) {
                                if (model.isEditChangeClient) {
                                    model.orderDetailVo.setClientAddrIdList(null);
                                }
                            }
                            applyClientInfo(clientInfoVO);
                            responseHandler.onTopDataAction(RESPONSE_ACTION.createLocalStr_PostSalePurchaseBean);
                            return false;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                        }
                    });
        }
    }

    /**
     * Chooses the client type from orderType: any type containing "sale" (e.g. "salesRefund") is
     * sent as "customer", and the rest, such as "purchaseRefund", as "vendor". A clientId of 0
     * shows a select-client or select-supplier toast and returns null instead of a task.
     */
    HttpTask<ClientInParamVO> buildClientRequest() {
        ClientInParamVO clientInParamVO = new ClientInParamVO();
        Log.i(title, ">>>>>>>>>>>>>>  getClientId " + model.orderDetailVo.getClientId());
        clientInParamVO.setId(model.orderDetailVo.getClientId());
        if (model.orderType.contains("sale")) {
            if (model.orderDetailVo.getClientId() == 0) {
                showToast(getStringSafe(R.string.please_select_client));
                return null;
            }
            clientInParamVO.setClientType("customer");
        } else {
            if (model.orderDetailVo.getClientId() == 0) {
                showToast(getStringSafe(R.string.please_select_supplier));
                return null;
            }
            clientInParamVO.setClientType("vendor");
        }
        HttpTask<ClientInParamVO> httpTask = new HttpTask();
        httpTask.withUrl("/crm/client/get")
                .withResponseType(new TypeToken<HttpResult<ClientInfoVO>>() {
                }.getType())
                .withBody(clientInParamVO)
                .withTag("clientTask");
        return httpTask;
    }

    /**
     * Requests a numbered code of length "4". An empty prefix is derived from orderType, e.g.
     * "transfer" gives "DB". A type not listed, such as "delivery", sends no prefix, and a
     * non-empty argument is used as is.
     */
    HttpTask<NumberGetVO> buildOrderNumberRequest(String prefix) {
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (TextUtils.isEmpty(prefix)) {
            if ("sales".equals(model.orderType)) {
                numberGetVO.setPrefix("XS");
            } else if ("purchase".equals(model.orderType)) {
                numberGetVO.setPrefix("CG");
            } else if ("salesRefund".equals(model.orderType)) {
                numberGetVO.setPrefix("XT");
            } else if ("purchaseRefund".equals(model.orderType)) {
                numberGetVO.setPrefix("CT");
            } else if ("process".equals(model.orderType)) {
                numberGetVO.setPrefix("JG");
            } else if ("transfer".equals(model.orderType)) {
                numberGetVO.setPrefix("DB");
            } else if ("purchaseApply".equals(model.orderType)) {
                numberGetVO.setPrefix("SQ");
            }
        } else {
            numberGetVO.setPrefix(prefix);
        }
        // The branch id is sent only when positive, so orders without a branch omit it.
        if (model.orderDetailVo.getBranchId() > 0) {
            numberGetVO.setBranchId(model.orderDetailVo.getBranchId());
        }
        HttpTask<NumberGetVO> orderNumberTask = new HttpTask();
        orderNumberTask.withUrl("/sys/common/number/get")
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withBody(numberGetVO)
                .withTag("getOrderNumberTask");
        return orderNumberTask;
    }

    /**
     * Posts to the given URL and forwards the string payload with replacementMsg; an empty URL
     * sends nothing, and a failure reports nothing.
     */
    public void fetchReplacementMsg(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpTask<String> httpTask = new HttpTask<>();
        httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<String>>() {
        }.getType()).withTag("replacementMsg").withGet(false);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                String support = (String) result.getData();
                responseHandler.onTopDataAction(RESPONSE_ACTION.replacementMsg, support);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * Returns without storing or reporting anything when the client or its user info is missing.
     * Otherwise it stores the user's name on the order and reports classify, name, telephone and
     * backup telephone in that order. The classify value is "" when absent or empty.
     */
    protected void notifyClientName() {
        String clientClassify = "";
        ClientInfoVO clientInfoVO = model.orderDetailVo.getClient();
        if (clientInfoVO == null || clientInfoVO.getUserInfoVO() == null) {
            return;
        }
        UserInfoVO userInfoVO = clientInfoVO.getUserInfoVO();

        if (clientInfoVO.getClientClassifyVO() != null && !TextUtils.isEmpty(clientInfoVO.getClientClassifyVO().getClientClassify())) {
            clientClassify = clientInfoVO.getClientClassifyVO().getClientClassify();
        }
        model.orderDetailVo.setClientName(userInfoVO.getName());

        responseHandler.onTopDataAction(RESPONSE_ACTION.handleOrderClient, clientClassify, userInfoVO.getName(), userInfoVO.getTelephone(), userInfoVO.getBackupTelephone());
    }

    /**
     * Only signals the listener, which reads the new number from the model itself.
     */
    protected void notifyOrderNumber() {
        responseHandler.onTopDataAction(RESPONSE_ACTION.handleOrderNumber);
    }

    /**
     * Like requestOrderNumber but without the new-order and existing-number checks; the orderNoStr
     * guard still decides whether the result is applied.
     */
    public void generateOrderNumber() {
        HttpTask orderNumberTask = buildOrderNumberRequest("");
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(orderNumberTask)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        switch (requestInfo.tag) {
                            case "getOrderNumberTask":
                                String orderNo = (String) result.getData();
                                LogUtils.logTaggedEvent(title, ">>>  orderNo success : " + orderNo);
                                if (!TextUtils.isEmpty(orderNo) && TextUtils.isEmpty(model.orderNoStr)) {
                                    model.orderDetailVo.setOrderNumber(orderNo);
                                    model.orderDetailVo.setCompareOrderNumber(orderNo);
                                    notifyOrderNumber();
                                    responseHandler.onTopDataAction(RESPONSE_ACTION.createLocalStr_PostSalePurchaseBean);
                                }
                                break;
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }


    /**
     * Actions passed to BillProductListener.onTopDataAction. Extra arguments vary:
     * handleOrderClient can carry four strings, replacementMsg the message, and
     * getClientUnPaiedMoney the client id.
     */
    public enum RESPONSE_ACTION {
        getClientJson_success,//获取客户信息成功
        handleOrderClient,//处理客户信息
        replacementMsg,   //提示信息
        setAddressList,  //地址
        handleOrderNumber,
        showDelivieryReceivingDialog,
        createLocalStr_PostSalePurchaseBean,
        getClientUnPaiedMoney, // 获取往来明细
    }

    /**
     * Stores the list as given; it affects only later resolveAddresses calls.
     */
    public void setPresetAddresses(List<AddressVO> list) {
        presetAddresses = list;
    }

    /**
     * Rebuilds both model address lists from scratch on every call and always ends with
     * setAddressList, unless orderDetailVo is null, in which case nothing happens.
     */
    public void resolveAddresses(List<AddressVO> addressVOList, boolean isEditChange, OrderVO orderVo) {
        if (model.orderDetailVo == null) return;

        // No presets: the selection comes from AddressFilter, or from the order itself in OCR
        // mode.
        if (presetAddresses == null || presetAddresses.size() == 0) {
            model.addresses.clear();
            model.allAddresses.clear();
            if (!model.isOCRFlag) {
                // The filter combines the fetched list, the edit-change flag, the order's current
                // address ids and the owner's preference for which client address to show.
                List<AddressVO> list = AddressFilter.filterAddresses(addressVOList, isEditChange, orderVo.getClientAddrIdList(), model.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress());
                model.allAddresses.addAll(addressVOList);
                model.addresses.addAll(list);
                List<Long> clientAddrIdList = new ArrayList<>();
                if (model.addresses != null && model.addresses.size() > 0) {
                    for (AddressVO ar : model.addresses) {
                        clientAddrIdList.add(ar.getId());
                    }
                }
                // Example: if the kept addresses have ids 7 and 9, the order's id list becomes [7,
                // 9]; an empty result leaves the previous id list untouched.
                if (clientAddrIdList.size() > 0) {
                    model.orderDetailVo.setClientAddrIdList(clientAddrIdList);
                }
            } else {
                if (model.orderDetailVo.getAddressList() != null) {
                    // model.addresses then holds a copy of the order's own addresses, and
                    // allAddresses stays empty in OCR mode.
                    model.addresses.addAll(model.orderDetailVo.getAddressList());
                }
            }
        } else {
            // Preset path: the presets become the selected addresses and the fetched list becomes
            // allAddresses; in OCR mode both lists stay empty here.
            model.addresses.clear();
            model.allAddresses.clear();
            if (!model.isOCRFlag) {
                model.allAddresses.addAll(addressVOList);
                model.addresses.addAll(presetAddresses);
                List<Long> clientAddrIdList = new ArrayList<>();
                if (model.addresses != null && model.addresses.size() > 0) {
                    for (AddressVO ar : model.addresses) {
                        clientAddrIdList.add(ar.getId());
                    }
                }
                if (clientAddrIdList.size() > 0) {
                    model.orderDetailVo.setClientAddrIdList(clientAddrIdList);
                }
            }
        }
        responseHandler.onTopDataAction(RESPONSE_ACTION.setAddressList);
    }

    /**
     * Dispatches on orderType to choose where the addresses come from. "process" stores and
     * reports the client before resolving its addresses. "purchaseApply" ignores the client and
     * uses the owner's branch addresses with isNewOrder as the flag. Other types need the client
     * and its user info, or return early.
     */
    public void applyClientInfo(ClientInfoVO client) {
        if ("process".equals(model.orderType)) {//加工单客户
            model.orderDetailVo.setClient(client);
            notifyClientName();
            model.userInfoId = client.getUserInfoVO().getId();
            if (model.isEditChangeClient) {
                resolveAddresses(client.getAddressVOs(), true, model.orderDetailVo);
            } else {
                resolveAddresses(client.getAddressVOs(), false, model.orderDetailVo);
            }
        } else if ("purchaseApply".equals(model.orderType) ) {
            // purchaseApply never stores the client or calls notifyClientName.
            List<AddressVO> addressList = model.ownerVO.getAddressList(model.orderDetailVo.simpleBranchVO.getBranchId());
            resolveAddresses(addressList, model.isNewOrder, model.orderDetailVo);
        }  else {
            if (client == null || client.getUserInfoVO() == null) {
                // This early return also skips the delayed reset of isEditChangeClient at the end.
                return;
            }
            // Only types containing "Refund" report getClientUnPaiedMoney, and only they clear
            // isChangeClient here.
            if (model.isNewOrder || model.isChangeClient) {//更改客户时或者新单时
                if (model.orderType.contains("Refund")) {//退货单触发获取往来明细
                    responseHandler.onTopDataAction(BillDetailTopDataBinding.RESPONSE_ACTION.getClientUnPaiedMoney, client.getId());
                    model.isChangeClient = false;
                }
            }
            // Sales and purchase-refund orders take the client's own addresses, passing the
            // edit-change flag through.
            if ("sales".equals(model.orderType) || "purchaseRefund".equals(model.orderType)) {//销售单/采购退货单
                List<AddressVO> addressList = client.getAddressVOs();
                model.userInfoId = client.getUserInfoVO().getId();
                if (model.isEditChangeClient) {
                    resolveAddresses(addressList, true, model.orderDetailVo);
                } else {
                    resolveAddresses(addressList, false, model.orderDetailVo);
                }
            } else if ("purchase".equals(model.orderType) && model.orderDetailVo.getSalesClientUserInfoId() > 0) {//采购单
                model.userInfoId = model.orderDetailVo.getSalesClientUserInfoId();
                fetchRecvAddressList();
            } else if ("delivery".equals(model.orderType)) {
                // Delivery reads the client already stored on the order, because the new client is
                // stored only at the end of this branch.
                List<AddressVO> addressList = model.orderDetailVo.getClient().getAddressVOs();
                model.userInfoId = model.orderDetailVo.getClient().getUserInfoVO().getId();//客户带出客户指定发货地址
                resolveAddresses(addressList, false, model.orderDetailVo);
            } else if ("receive".equals(model.orderType)) {
                if (model.orderDetailVo.getSalesClientUserInfoId() > 0) {
                    model.userInfoId = model.orderDetailVo.getSalesClientUserInfoId();
                    fetchRecvAddressList();
                } else {
                    List<AddressVO> addressList;
                    // Branch mode with a positive branch id uses that branch's owner addresses.
                    // Otherwise it uses the enterprise addresses and also hands them to
                    // PrintDataManager.
                    if (PrintDataManager.getInstance().isBranchMode() && ParseUtils.unboxLong(model.orderDetailVo.simpleBranchVO.getBranchId()) > 0) {
                        addressList = OwnerVO.getOwnerVO().getAddressList(model.orderDetailVo.simpleBranchVO.getBranchId());
                    } else {
                        addressList = model.ownerVO.getEnterpriseInfoVO().getAddressVOs();
                        PrintDataManager.getInstance().setEnterpriseAddresses(addressList);
                    }
                    resolveAddresses(addressList, false, model.orderDetailVo);
                }
            } else {
                List<AddressVO> addressList;
                if (PrintDataManager.getInstance().isBranchMode() && ParseUtils.unboxLong(model.orderDetailVo.simpleBranchVO.getBranchId()) > 0) {
                    addressList = OwnerVO.getOwnerVO().getAddressList(model.orderDetailVo.simpleBranchVO.getBranchId());
                } else {
                    addressList = model.ownerVO.getEnterpriseInfoVO().getAddressVOs();
                    PrintDataManager.getInstance().setEnterpriseAddresses(addressList);
                }
                resolveAddresses(addressList, model.isNewOrder, model.orderDetailVo);
            }
            // The client is stored and announced after its addresses are resolved.
            model.orderDetailVo.setClient(client);
            notifyClientName();
        }

        // The reset is posted on a Handler bound to the calling thread's looper, so address
        // callbacks that arrive within 1000 ms still see the edit-change flag set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                model.isEditChangeClient = false;
            }
        }, 1000);
    }

    /**
     * Fluent setter returning this so it can be chained after newInstance.
     */
    public BillDetailTopDataBinding setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Re-resolves addresses from the owner (branch or enterprise) regardless of the client, using
     * isNewOrder as the edit-change flag.
     */
    public void refreshAddresses() {
        List<AddressVO> addressList;
        if (PrintDataManager.getInstance().isBranchMode() && ParseUtils.unboxLong(model.orderDetailVo.simpleBranchVO.getBranchId()) > 0) {
            addressList = OwnerVO.getOwnerVO().getAddressList(model.orderDetailVo.simpleBranchVO.getBranchId());
        } else {
            addressList = model.ownerVO.getEnterpriseInfoVO().getAddressVOs();
            PrintDataManager.getInstance().setEnterpriseAddresses(addressList);
        }
        resolveAddresses(addressList, model.isNewOrder, model.orderDetailVo);
    }

    @Override
    protected String buildTitle() {
        return "BillDetailTopDataBinding";
    }
}
