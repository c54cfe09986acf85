/*
 * Works out which pay way a payment should default to for a branch, and whether the branch is
 * approved for online payment. Requests are built as HttpTask objects and run in an activity-bound
 * HTTP container; their tags let one shared callback tell the responses apart. checkOnlinePay
 * reports only the qualification status. loadPayWays queues the status check ahead of the branch's
 * default pay way when online use is asked for. queryPayWayList refreshes the cached pay way list
 * and picks a default from it, falling back to findPayWay, which searches the cache and returns a
 * PayWayVO even when nothing matches.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class PayWayController {

    protected Activity activity;

    protected PayWayController(Activity activity) {
        this.activity = activity;
    }

    public static PayWayController newInstance(Activity activity) {
        return new PayWayController(activity);
    }

    HttpTask buildDefaultPayWayRequest(Long branchId, Boolean isOnline) {
        // The branch id and the channel, online or offline, fill the two path slots. isOnline is
        // unboxed here, so it must not be null. The tag must match the check in loadPayWays.
        String url = UrlUtils.fillTwoPathParams("/sys/payWay/{branchId}/{channel}/defaultPayWay", String.valueOf(branchId), isOnline ? "online" : "offline");
        return new HttpTask().withUrl(url)
                .withResponseType(new TypeToken<HttpResult<PayWayVO>>() {
                }.getType())
                .withForm(false)
                .withTag("requestDefaultPayWay");
    }

    HttpTask buildPayWayStatusRequest(Long branchId) {
        // Tagged payWayStatusTask so that loadPayWays can tell the status response from the
        // default pay way response.
        String url = UrlUtils.fillPathParam("/online/pay/qualification/status/{branchId}/get", String.valueOf(branchId));
        return new HttpTask().withUrl(url)
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withForm(false)
                .withTag("payWayStatusTask");
    }

    public void checkOnlinePay(Long branchId, ResultCallback<String> callback) {
        // A missing or zero branch falls back to the logged-in owner's branch before the status
        // request is built.
        if (branchId == null || branchId.equals(0L)) {
            branchId = OwnerVO.getOwnerVO().getBranchId();
            LogUtils.logTaggedEvent("PayWayController", ">>>  checkOnlinePay error branchId = 0");
        }
        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(buildPayWayStatusRequest(branchId))
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // The callback fires only for a String result, so any other successful
                        // result sends nothing, while a failure sends null.
                        if (result.getData() != null && result.getData() instanceof String) {
                            String payWayStatus = (String) result.getData();
                            LogUtils.logTaggedEvent("PayWayController", ">>> payWayStatus = " + payWayStatus);
                            callback.call(payWayStatus);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        callback.call(null);
                        LogUtils.logTaggedEvent("PayWayController", ">>>  payWayStatus error");
                    }
                });
    }

    /**
     * Searches the cached pay way list. Offline, it returns the entry whose id equals orderId, or
     * the last one if several match. Online, orderId is ignored: it takes the first available
     * default entry, else the first available entry, skipping online pay ways when the owner has
     * online payment enabled. With no match or an empty cache, a new empty PayWayVO is returned,
     * never null.
     */
    protected PayWayVO findPayWay(long orderId, boolean isOnline) {
        PayWayVO targetPayWayVO = null;
        List<PayWayVO> payWayVOList = HighRefreshDataCache.getInstance().getPayWayList();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        boolean onlinePay = ownerVO != null && ownerVO.getOwnerBizVO().isOnlinePaymentFlag();
        if (!ParseUtils.isEmptyList(payWayVOList)) {
            if (!isOnline) {
                for (int i = 0; i < payWayVOList.size(); i++) {
                    if (orderId == payWayVOList.get(i).getId()) {
                        targetPayWayVO = payWayVOList.get(i);

                    }
                }
            } else {
                // 查找
                for (int i = 0; i < payWayVOList.size(); i++) {
                    if (payWayVOList.get(i).isAvailable()
                            && payWayVOList.get(i).isDefaultFlag()
                            && (!onlinePay || !payWayVOList.get(i).isOnlinePayWay())) {
                        targetPayWayVO = payWayVOList.get(i);
                        break;
                    }
                }
                // 再查找
                if (targetPayWayVO == null) {
                    for (int i = 0; i < payWayVOList.size(); i++) {
                        if (payWayVOList.get(i).isAvailable()
                                && (!onlinePay || !payWayVOList.get(i).isOnlinePayWay())) {
                            targetPayWayVO = payWayVOList.get(i);
                            break;
                        }
                    }
                }
            }
        }
        if (targetPayWayVO == null) {
            targetPayWayVO = new PayWayVO();
        }

        return targetPayWayVO;
    }

    public void loadPayWays(Long branchId, Boolean isOnline, boolean newTransaction, PayWayCallback callback) {
        List<HttpTask> requestList = new ArrayList<>();
        // For online use the status task is queued ahead of the default pay way task.
        if (isOnline) {
            requestList.add(buildPayWayStatusRequest(branchId));
        }
        requestList.add(buildDefaultPayWayRequest(branchId, isOnline));

        HttpContainerFactory.getActivityContainer(activity, true)
                .addTasks(requestList)
                .setNewTransaction(newTransaction)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // Responses are routed by the tags set in the two build methods.
                        if ("payWayStatusTask".equals(info.tag)) {
                            if (result.getData() != null && result.getData() instanceof String) {
                                String payWayStatus = (String) result.getData();
                                // 允许继续轮询
                                if (!TextUtils.isEmpty(payWayStatus)) {
                                    // Only approved lets the chain go on. Any other non-empty
                                    // status sends a PayWayVO holding just that state and returns
                                    // false. An empty status returns false with no callback.
                                    if ("approved".equals(payWayStatus)) {
                                        // 继续轮询默认支付方式

                                    } else {
                                        // 不支持在线支付方式
                                        LogUtils.logTaggedEvent("PayWayController", ">>>  PayWayController payWayStatus = " + payWayStatus);
                                        PayWayVO onlinePayWayVO = new PayWayVO();
                                        onlinePayWayVO.setXsApplymentState(payWayStatus);
                                        callback.onPayWaySelected(onlinePayWayVO);
                                        return false;
                                    }
                                } else {
                                    // 出现错误， 停止请求
                                    return false;
                                }
                            }
                        } else if ("requestDefaultPayWay".equals(info.tag)) {
                            if (result.getData() != null) {
                                PayWayVO defaultPayWayVO = (PayWayVO) result.getData();
                                // A default with an empty account sends no callback, while a null
                                // result sends null.
                                if (TextUtils.isEmpty(defaultPayWayVO.getAccount())) {
                                } else {
                                    LogUtils.logTaggedEvent("PayWayController", ">>>  PayWayController requestDefaultPayWay = " + defaultPayWayVO.getAccount());
                                    defaultPayWayVO.setAvailable(true);
                                    callback.onPayWaySelected(defaultPayWayVO);
                                }
                            } else {
                                callback.onPayWaySelected(null);
                            }
                        }

                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        LogUtils.logTaggedEvent("PayWayController", ">>>  PayWayController defaultPayWayVO error");
                    }
                });
    }

    public void queryPayWayList(Long branchId, PayWayCallback callback) {
        HttpTask request = new HttpTask();
        PayWayQueryVO payWayQueryVO = new PayWayQueryVO();
        // Asks for available pay ways with page number 10. A null branch sets the all flag, and a
        // positive branch limits the query to that branch and also sets it as the order branch.
        // Zero or a negative value gets neither.
        payWayQueryVO.setAvailable(true);
        payWayQueryVO.setPageNum(10);
        if (branchId == null) {
            payWayQueryVO.setAllFlag(true);
        }
        if (branchId != null && ParseUtils.unboxLong(branchId) > 0) {
            List<Long> branchIds = new ArrayList<>();
            branchIds.add(branchId);
            payWayQueryVO.setBranchIds(branchIds);
            payWayQueryVO.setOrderBranchId(branchId);
        }

        request.withUrl("/sys/payWay/pageList")
                .withResponseType(new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
                }.getType())
                .withBody(payWayQueryVO);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(request)
                .setNewTransaction(false)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        // 支付方式列表刷新了
                        HighRefreshDataCache.getInstance().updateCache(MZDataCacheType.payWayList, result);
                        OwnerVO ownerVO = OwnerVO.getOwnerVO();
                        boolean onlinePay = ownerVO != null && ownerVO.getOwnerBizVO().isOnlinePaymentFlag();
                        PayWayVO payWayVO = null;
                        PageVO<PayWayVO> payWayVOPageVO = (PageVO<PayWayVO>) result.getData();
                        if (payWayVOPageVO != null && !ParseUtils.isEmptyList(payWayVOPageVO.getList())) {
                            // The last default entry in the page wins, because the loop does not
                            // stop. Online pay ways are skipped when the owner has online payment
                            // enabled.
                            for (PayWayVO payWay : payWayVOPageVO.getList()) {
                                if (onlinePay && payWay.isOnlinePayWay()) {
                                    continue;
                                }
                                if (payWay.isDefaultFlag()) {
                                    payWayVO = payWay;
                                }
                            }
                            // Without a default entry, findPayWay picks the first available entry
                            // from the cache.
                            if(payWayVO == null){
                                callback.onPayWaySelected(findPayWay(0, true));
                            }else{
                                callback.onPayWaySelected(payWayVO);
                            }
                            LogUtils.logTaggedEvent("PayWayController", ">>>  PayWayController size = " + payWayVOPageVO.getList().size());
                        } else {
                            LogUtils.logTaggedEvent("PayWayController", ">>>  PayWayController size = 0");
                            callback.onPayWaySelected(findPayWay(0, true));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo info) {
                        LogUtils.logTaggedEvent("PayWayController", ">>>  PayWayController error");
                        // On failure the choice still comes from the cached list, so in this
                        // method the callback always receives a non-null PayWayVO.
                        callback.onPayWaySelected(findPayWay(0, true));
                    }
                });
    }

    public interface PayWayCallback {
        void onPayWaySelected(PayWayVO payWayVO);
    }
}
