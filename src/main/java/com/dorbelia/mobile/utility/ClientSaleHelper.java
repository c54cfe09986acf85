/*
 * Fetches the sales staff tied to a client from the server and, for orders, picks one of them as
 * the order owner. Both methods post a ClientInParamVO to the same endpoint through a container
 * bound to an Activity, and parse the reply as a list of EmployUserVO. loadClientSaleUsers hands
 * that list, or null on failure, straight to its callback. assignOrderOwner first builds the
 * parameters from the order, then writes the chosen owner's username and real name into the order
 * before reporting true.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientSaleHelper {
    public static void loadClientSaleUsers(ClientInParamVO inParamVO, final ResultCallback<List<EmployUserVO>> callback) {
        // Uses whichever Activity is on top of the stack as the request host, so the call depends
        // on an Activity being current when it is made.
        final Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        HttpTask httpTask = new HttpTask<>();
        httpTask.withUrl("/crm/client/get/clientSaleInfo")
                .withResponseType(new TypeToken<HttpResult<List<EmployUserVO>>>() { }.getType())
                .withBody(inParamVO);
        HttpContainerFactory
                .getActivityContainer(activity, false)
                .addTask(httpTask)
                .start(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                        // The list may be null or empty, and it is passed on unchanged for the
                        // caller to handle.
                        List<EmployUserVO> result = (List<EmployUserVO>) httpResult.getData();
                        if (callback != null) callback.call(result);
                        return false;
                    }
                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // A failed request reaches the caller as null, so callers cannot tell a
                        // failure apart from a missing result.
                        if (callback != null) callback.call(null);
                    }
                });
    }

    /**
     * The context is cast to Activity for the request container, so it must be an Activity. The
     * order is changed in place, inside the response callback.
     */
    public static void assignOrderOwner(final Context context, final OrderVO orderVO, boolean isCreateOrigin, String orderTypeInApi, final ResultCallback<Boolean> callback) {
        final boolean isCreate = isCreateOrigin;
        ClientInParamVO inParamVO = new ClientInParamVO();
        // A client id of 0 means no client is chosen, so null is sent instead of 0.
        inParamVO.setId(orderVO.getClientId() == 0L ? null : Long.valueOf(orderVO.getClientId()));
        // A new order has no server id yet, so only edits send the order id. The bind type tells
        // the server which of the two cases this is.
        inParamVO.setOrderId(isCreate ? null : orderVO.getId());
        inParamVO.setOrderType(orderTypeInApi);
        inParamVO.setBindClientSalesType(isCreate ? "createOrder" : "editOrder");
        // The branch filter is sent only for a real branch id above 0. Otherwise the list stays
        // unset.
        if (null != orderVO.simpleBranchVO
                && null != orderVO.simpleBranchVO.getBranchId()
                && orderVO.simpleBranchVO.getBranchId() > 0) {
            List<Long> branchIds = new ArrayList<>();
            branchIds.add(orderVO.simpleBranchVO.getBranchId());
            inParamVO.setBranchIdList(branchIds);
        }

        HttpTask httpTask = new HttpTask<>();
        httpTask.withUrl("/crm/client/get/clientSaleInfo")
                .withResponseType(new TypeToken<HttpResult<List<EmployUserVO>>>() { }.getType())
                .withBody(inParamVO);
        HttpContainerFactory
                .getActivityContainer((Activity) context, false)
                .addTask(httpTask)
                .start(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                        List<EmployUserVO> result = (List<EmployUserVO>) httpResult.getData();
                        if (!SerializeUtils.isEmpty(result)) {
                            boolean hasSetDefaultOwner = false;
                            // If more than one user carries the default flag, the last one in the
                            // list wins, because each match overwrites the one before.
                            for (EmployUserVO owner : result) {
                                if (owner.getDefaultFlag()) {
                                    hasSetDefaultOwner = true;
                                    orderVO.setOwnBy(owner.getUsername());
                                    orderVO.setOwnByName(owner.getRealName());
                                }
                            }
                            // With no default user, the first user in the list becomes the owner.
                            if (!hasSetDefaultOwner) {
                                orderVO.setOwnBy(result.get(0).getUsername());
                                orderVO.setOwnByName(result.get(0).getRealName());
                            }
                            // With the branch value-added service on, the first user also replaces
                            // a default owner whose real name is empty. For example, if the list
                            // is [A, B(default, no name)], B is set first and then A replaces it.
                            // When no default was found this only sets the first user again.
                            if (
                                    PrintDataManager.getInstance().hasBranchValueAdded()
                                            &&
                                            (TextUtils.isEmpty(orderVO.getOwnByName()) || !hasSetDefaultOwner)
                            ) {
                                orderVO.setOwnBy(result.get(0).getUsername());
                                orderVO.setOwnByName(result.get(0).getRealName());
                            }
                        } else {
                            // An empty or null list makes the logged-in user the owner, using the
                            // values stored in preferences under "userName" and "Name".
                            orderVO.setOwnBy(PrefUtils.getStoredString(context, "userName"));
                            orderVO.setOwnByName(PrefUtils.getStoredString(context, "Name"));
                        }
                        if (callback != null) callback.call(true);
                        return false;
                    }
                    // A failed request leaves the order unchanged and does not call the callback.
                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }
}
