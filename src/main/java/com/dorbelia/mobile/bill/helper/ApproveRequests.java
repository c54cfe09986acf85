/*
 * Builds request descriptors for approval actions, approval-flow queries and branch owner
 * settings, and runs batches of them with an optional result cache. Each builder returns an
 * HttpTask with a path, a response type and a tag, but does not send it. executeWithCallback hands
 * the tasks to an activity-bound HTTP container. When cacheEnabled is true, each result goes into
 * a static map keyed by the task tag, and the callback gets the batch's tags once the last task's
 * tag answers or any task fails. Callers set cacheEnabled before executing, read getCachedResult
 * inside onFinished, and call clearApproveCache when done.
 */
package com.dorbelia.mobile.bill.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveExampleVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveResultVO;
import com.dorbelia.mobile.module.business.approval.vo.ApproveVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowQueryVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApproveRequests {
     /**
      * onStart2 runs before any request is sent. onFinished gets the non-empty tags of the batch,
      * or no arguments when the batch is empty.
      */
     public interface ApproveCallback {
        void onStart2();
        void onFinished(String... args);
    }

    /**
     * The map is static and keyed only by tag, so batches that reuse a tag overwrite each other's
     * entries. A null value marks a failed request.
     */
    private static Map<String, HttpResult> resultCache = new HashMap<>();
    /**
     * Must be true before results arrive. Otherwise a result only clears the cache and onFinished
     * is never called.
     */
    public static boolean cacheEnabled = false;



    /**
     * 审批--检查单据是否可作废审批--checkApproveDisuse
     */
    public static HttpTask checkApproveDisuse(String billType, long billId) {
        HttpTask httpTask = new HttpTask<>();
        // billId is turned into its decimal string before it fills the path. The response is read
        // as HttpResult<String>.
        httpTask.withUrl(UrlUtils.fillTwoPathParams("/sys/approve/example/disuse/{type}/{id}/check", billType, String.valueOf(billId)))
                .withForm(true)
                .withResponseType(new TypeToken<HttpResult<String>>() {
                }.getType())
                .withTag("TAG_APPROVAL_DISUSE_CHECK");
        return httpTask;
    }

    /**
     * 审批--作废单据审批--disuseApprove
     */
    public static HttpTask<ApproveVO> disuseApprove(ApproveVO requestVo) {
        HttpTask<ApproveVO> httpTask = new HttpTask<>();
        // The type parameter names the request body, while the response is decoded as
        // HttpResult<ApproveResultVO>. passApprove and refuseApprove follow the same pattern.
        httpTask.withUrl("/sys/approve/example/disuse")
                .withForm(true)
                .withResponseType(new TypeToken<HttpResult<ApproveResultVO>>() {
                }.getType())
                .withBody(requestVo)
                .withTag("TAG_APPROVAL_DISUSE");
        return httpTask;
    }

    /**
     * 审批--取消审批--cancelApprove
     */
    public static HttpTask<ApproveExampleVO> cancelApprove(long approveId) {
        HttpTask<ApproveExampleVO> httpTask = new HttpTask<>();
        // The cancel body carries only the approval id.
        ApproveExampleVO approveExampleVO = new ApproveExampleVO();
        approveExampleVO.setId(approveId);
        httpTask.withUrl("/sys/approve/example/cancel")
                .withForm(true)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(approveExampleVO)
                .withTag("TAG_APPROVAL_CANCEL");
        return httpTask;
    }

    /**
     * 审批--通过审批--passApprove
     */
    public static HttpTask<ApproveVO> passApprove(ApproveVO requestVo) {
        HttpTask<ApproveVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/sys/approve/example/approval")
                .withForm(true)
                .withResponseType(new TypeToken<HttpResult<ApproveResultVO>>() {
                }.getType())
                .withBody(requestVo)
                .withTag("TAG_APPROVAL_PASS");
        return httpTask;
    }

    /**
     * 审批--拒绝审批--refuseApprove
     */
    public static HttpTask<ApproveVO> refuseApprove(ApproveVO requestVo) {
        HttpTask<ApproveVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/sys/approve/example/refuse")
                .withForm(true)
                .withResponseType(new TypeToken<HttpResult<ApproveResultVO>>() {
                }.getType())
                .withBody(requestVo)
                .withTag("TAG_APPROVAL_REFUSE");
        return httpTask;
    }

    /**
     * 查询审批流--queryApprovalFlows
     */
    public static HttpTask<ApproveFlowQueryVO> queryApprovalFlows(long branchId, String bizType) {
        HttpTask<ApproveFlowQueryVO> httpTask = new HttpTask<>();
        ApproveFlowQueryVO approveFlowQueryVO = new ApproveFlowQueryVO();
        approveFlowQueryVO.setBranchId(branchId);
        approveFlowQueryVO.setBizType(bizType);
        // The response is a plain list of flows, read as HttpResult<List<ApproveFlowVO>>.
        httpTask.withUrl("/sys/approveFlow/pageList")
                .withForm(true)
                .withResponseType(new TypeToken<HttpResult<List<ApproveFlowVO>>>() {
                }.getType())
                .withBody(approveFlowQueryVO)
                .withTag("TAG_QRY_APPROVAL_FLOW_LIST");
        return httpTask;
    }
    /**
     * 获取分店设置信息--getOwnerSettings
     */
    public static HttpTask getOwnerSettings(long branchId) {
        HttpTask httpTask = new HttpTask<>();
        // This is the only builder here that passes withForm(false).
        httpTask.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(branchId)))
                .withResponseType(new TypeToken<HttpResult<BranchSettingInfoVO>>(){}.getType())
                .withTag("TAG_GET_OWNER_SETTINGS")
                .withForm(false);
        return httpTask;
    }

    /**
     * 按tag获取缓存的请求结果--getCachedResult
     */
    public static HttpResult getCachedResult(String tag) {
        // HashMap.get returns null both for a tag never stored and for a tag whose request failed,
        // so callers cannot tell the two apart.
        return resultCache.get(tag);
    }


    /**
     * 执行一组请求
     */
    public static void submitRequests(Activity activity, ApproveCallback callback, List<HttpTask> callTasks) {
        // A null list throws here, unlike execute, which accepts a null array.
        execute(activity, callback, callTasks.toArray(new HttpTask[0]));
    }

    /**
     * 执行请求；启用缓存时按tag缓存结果，最后一个请求返回或任一请求失败时回调
     */
    public static void executeWithCallback(Activity activity, ApproveCallback callback, boolean callStart, HttpTask... callTasks) {
        if (callback != null && callStart) {
            callback.onStart2();
        }
        // A null or empty batch finishes at once, with no tags, and never touches the container.
        if (callTasks == null || callTasks.length <= 0) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        // Tasks with an empty tag still run, but they are left out of the tags passed to
        // onFinished.
        List<String> tags = new ArrayList<>();
        for (HttpTask callTask : callTasks) {
            if (!TextUtils.isEmpty(callTask.tag)) {
                tags.add(callTask.tag);
            }
        }
        // If the last task's tag is null, a successful batch never calls onFinished. Only a
        // failure does.
        final String lastTag = callTasks[callTasks.length - 1].tag;
        HttpContainerFactory.getActivityContainer(activity, true)
                .withTasks(Arrays.asList(callTasks))
                .withLoading(false)
                .withCallback(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // With tasks tagged "T1" then "T2", the "T1" result is only cached. The
                        // "T2" result is cached and then triggers onFinished("T1","T2").
                        if (cacheEnabled) {
                            resultCache.put(requestInfo.tag, result);
                            if (callback != null && lastTag != null && lastTag.equals(requestInfo.tag)) {
                                callback.onFinished(tags.toArray(new String[0]));
                            }
                        } else {
                            // With caching off, every result empties the map and leaves the flag
                            // false.
                            clearApproveCache();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        if (cacheEnabled) {
                            // Every failure calls onFinished, not only the last one, so a batch
                            // with several failures calls back more than once.
                            resultCache.put(requestInfo.tag, null);
                            if (callback != null) {
                                callback.onFinished(tags.toArray(new String[0]));
                            }
                        } else {
                            clearApproveCache();
                        }
                    }
                });
    }

    /**
     * 直接执行
     */
    public static void execute(Activity activity, ApproveCallback callback, HttpTask... callTasks) {
        // Always requests the onStart2 call.
        executeWithCallback(activity, callback, true, callTasks);
    }

    /**
     * 停止缓存，清除缓存结果--clearApproveCache
     */
    public static void clearApproveCache() {
        resultCache.clear();
        // Caching stays off until a caller sets cacheEnabled again.
        cacheEnabled = false;
    }
}
