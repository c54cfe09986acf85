/*
 * Builds preconfigured HttpTask objects for address, branch, cash-flow, other-amount, pay-way and
 * warehouse endpoints, and runs batches of them through an activity-scoped HTTP container. Each
 * factory method only sets the URL, the type the response is parsed into, an optional body and an
 * optional tag; nothing is sent until the task reaches executeRequests or one of its wrappers.
 * While cacheEnabled is true, each result is stored in the static resultCache under its request
 * tag, and callers read it back with getCachedResult after RequestListener.onFinish. Both fields
 * are static, so the cache and its flag are shared by every caller.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.me.BranchCheckBuyReturnVO;
import com.dorbelia.mobile.bean.me.OwnerBranchQueryVO;
import com.dorbelia.mobile.bean.me.SyncPermissionCostTimeVO;
import com.dorbelia.mobile.bean.order2.OtherAmtTypeQueryVO;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseQueryVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.me.BranchInfoVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailByCategoryIdVO;
import com.zalvania.base.common.bean.sys.CashFlowDetailVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranchApi {

    /**
     * Maps a request tag to its HttpResult, or to null when that request failed. It is filled only
     * inside executeRequests callbacks and lasts until clearCache runs.
     */
    private static Map<String, HttpResult> resultCache = new HashMap<>();
    /**
     * Must be set to true before executeRequests for results to be kept. Any result or failure
     * that arrives while it is false empties the cache instead.
     */
    public static boolean cacheEnabled = false;

    /**
     * onStart2 runs before a batch is sent when the caller asks for it. onFinish receives the
     * non-empty tags of the batch's tasks, or no tags at all for an empty batch.
     */
    public interface RequestListener {
        void onStart2();
        void onFinish(String... tags);
    }

    /**
     * Also switches caching off, so a later batch stores nothing until cacheEnabled is set to true
     * again.
     */
    public static void clearCache() {
        resultCache.clear();
        cacheEnabled = false;
    }

    /**
     * The HttpTask type argument follows the request body type (here the address list), not the
     * response; the response is parsed through the TypeToken given to withResponseType.
     */
    public static HttpTask<List<AddressVO>> createOwnerAddresses(List<AddressVO> addresses) {
        HttpTask<List<AddressVO>> task = new HttpTask<>();
        task.withUrl(RequestHelper.getApiUrl("/sys/address/owner/create"))
                .withResponseType(new TypeToken<HttpResult<List<AddressVO>>>() {}.getType())
                .withBody(addresses);
        return task;
    }

    public static HttpTask queryLogisticsInfo(long id) {
        HttpTask task = new HttpTask();
        // The id is converted to a string and passed as the path parameter of the logistics
        // lookup. The response is parsed as a LogisticsIntelligentFillingVO.
        task.withUrl(UrlUtils.fillPathParam("/sys/address/logistic/{datasetId}", String.valueOf(id)))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<LogisticsIntelligentFillingVO>>() {}.getType());
        return task;
    }

    public static HttpTask refreshLogisticsAddress(long id) {
        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.fillPathParam("/sys/address/logistic/refresh/{id}", String.valueOf(id)))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<AddressVO>>() {}.getType());
        return task;
    }

    public static HttpTask getBranch(long id) {
        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.fillPathParam("/crm/owner/branch/{branchId}/get", String.valueOf(id)))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<BranchInfoVO>>() {}.getType())
                .withTag("TAG_QRY_BRANCH_GET");
        return task;
    }

    /**
     * The id list travels as the body while the task is flagged withGet(true). The reply is parsed
     * as a Boolean result, not as the ids.
     */
    public static HttpTask<List<Long>> deleteAddresses(List<Long> ids) {
        HttpTask<List<Long>> task = new HttpTask<>();
        task.withUrl(RequestHelper.getApiUrl("/sys/address/delete"))
                .withGet(true)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType())
                .withBody(ids);
        return task;
    }

    public static HttpTask<List<AddressVO>> updateAddresses(List<AddressVO> addresses) {
        HttpTask<List<AddressVO>> task = new HttpTask<>();
        task.withUrl(RequestHelper.getApiUrl("/sys/address/update"))
                .withResponseType(new TypeToken<HttpResult<List<AddressVO>>>() {}.getType())
                .withBody(addresses);
        return task;
    }

    public static HttpTask checkBranchBuy() {
        HttpTask task = new HttpTask();
        task.withUrl("/crm/owner/branch/check/buy")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<BranchCheckBuyReturnVO>>() {}.getType())
                .withTag("TAG_QRY_BRANCH_CHECK_CREATE");
        return task;
    }

    public static HttpTask<BranchInfoVO> createBranch(BranchInfoVO vo) {
        HttpTask<BranchInfoVO> task = new HttpTask<>();
        task.withUrl("/crm/owner/branch/create")
                .withResponseType(new TypeToken<HttpResult<BranchInfoVO>>() {}.getType())
                .withBody(vo)
                .withTag("TAG_QRY_BRANCH_CREATE");
        return task;
    }

    public static HttpTask deleteBranch(long id) {
        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.fillPathParam("/crm/owner/branch/{branchId}/delete", String.valueOf(id)))
                .withGet(true)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType());
        return task;
    }

    public static HttpTask<OwnerBranchQueryVO> queryBranchPage(Context context, List<QuerySortVO> sortList) {
        HttpTask<OwnerBranchQueryVO> task = new HttpTask<>();
        OwnerBranchQueryVO query = new OwnerBranchQueryVO();
        query.setSortList(sortList);
        task.withUrl("/crm/owner/branch/pageList")
                .withResponseType(new TypeToken<HttpResult<PageVO<BranchInfoListVO>>>() {}.getType())
                .withBody(query)
                .withTag("TAG_QRY_BRANCH");
        return task;
    }

    /**
     * Typed by its BranchInfoVO body, while the reply is parsed as a SyncPermissionCostTimeVO.
     * Callers must cast the cached result accordingly.
     */
    public static HttpTask<BranchInfoVO> getSyncPermissionTime(BranchInfoVO vo) {
        HttpTask<BranchInfoVO> task = new HttpTask<>();
        task.withUrl("/crm/owner/branch/syncPermissionTime/get")
                .withResponseType(new TypeToken<HttpResult<SyncPermissionCostTimeVO>>() {}.getType())
                .withBody(vo)
                .withTag("TAG_QRY_BRANCH_SYNC_TIME_GET");
        return task;
    }

    public static HttpTask<BranchInfoVO> updateBranch(BranchInfoVO vo) {
        HttpTask<BranchInfoVO> task = new HttpTask<>();
        task.withUrl("/crm/owner/branch/update")
                .withResponseType(new TypeToken<HttpResult<BranchInfoVO>>() {}.getType())
                .withBody(vo)
                .withTag("TAG_QRY_BRANCH_UPDATE");
        return task;
    }

    /**
     * The reply of the usable-status update is parsed as a BranchCheckBuyReturnVO, the same type
     * checkBranchBuy returns.
     */
    public static HttpTask updateBranchUsable(long id) {
        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.fillPathParam("/crm/owner/branch/status/usable/{branchId}/update", String.valueOf(id)))
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<BranchCheckBuyReturnVO>>() {}.getType());
        return task;
    }

    /**
     * Sends the branch both as branchId and as a one-element branchIds list. For example, branchId
     * 7 gives branchId=7 and branchIds=[7], with uniqueDetail explicitly false.
     */
    public static HttpTask<CashFlowDetailByCategoryIdVO> queryCashFlowCategoryDetail(long branchId, String mobileSearch) {
        HttpTask<CashFlowDetailByCategoryIdVO> task = new HttpTask<>();
        CashFlowDetailByCategoryIdVO query = new CashFlowDetailByCategoryIdVO();
        query.setMobileSearch(mobileSearch);
        List<Long> branchIds = new ArrayList<>();
        branchIds.add(branchId);
        query.setBranchIds(branchIds);
        query.setBranchId(branchId);
        query.setUniqueDetail(Boolean.FALSE);
        task.withUrl("/sys/cashFlow/category/detail/list")
                .withResponseType(new TypeToken<HttpResult<List<CashFlowDetailVO>>>() {}.getType())
                .withBody(query)
                .withTag("TAG_QRY_CASH_FLOW");
        return task;
    }

    /**
     * Also fills branchId and a single-element branchIds. The reply is parsed as a plain list, not
     * a page.
     */
    public static HttpTask<OtherAmtTypeQueryVO> queryOtherAmtTypes(long branchId, String mobileSearch) {
        HttpTask<OtherAmtTypeQueryVO> task = new HttpTask<>();
        OtherAmtTypeQueryVO query = new OtherAmtTypeQueryVO();
        query.setMobileSearch(mobileSearch);
        query.setBranchId(branchId);
        List<Long> branchIds = new ArrayList<>();
        branchIds.add(branchId);
        query.setBranchIds(branchIds);
        task.withUrl("/sys/nonprodamt/type/list")
                .withResponseType(new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {}.getType())
                .withBody(query)
                .withTag("TAG_QRY_OTHER_AMT");
        return task;
    }

    /**
     * Only branchIds is set here, with no single branchId, and the reply is parsed as a PageVO of
     * PayWayVO.
     */
    public static HttpTask<PayWayQueryVO> queryPayWays(long branchId, String mobileSearch) {
        HttpTask<PayWayQueryVO> task = new HttpTask<>();
        PayWayQueryVO query = new PayWayQueryVO();
        query.setMobileSearch(mobileSearch);
        List<Long> branchIds = new ArrayList<>();
        branchIds.add(branchId);
        query.setBranchIds(branchIds);
        task.withUrl("/sys/payWay/pageList")
                .withResponseType(new TypeToken<HttpResult<PageVO<PayWayVO>>>() {}.getType())
                .withBody(query)
                .withTag("TAG_QRY_PAY_WAY");
        return task;
    }

    /**
     * The String parameter is used as the mobile search text. branchAvailable is set to true on
     * the query.
     */
    public static HttpTask<WarehouseQueryVO> queryWarehouses(long branchId, String context) {
        HttpTask<WarehouseQueryVO> task = new HttpTask<>();
        WarehouseQueryVO query = new WarehouseQueryVO();
        query.setMobileSearch(context);
        List<Long> branchIds = new ArrayList<>();
        branchIds.add(branchId);
        query.setBranchIds(branchIds);
        query.setBranchAvailable(Boolean.TRUE);
        task.withUrl("/prod/warehouse/pageList")
                .withResponseType(new TypeToken<HttpResult<PageVO<WarehouseListVO>>>() {}.getType())
                .withBody(query)
                .withTag("TAG_QRY_WAREHOUSE");
        return task;
    }

    /**
     * Returns null both for a tag that was never cached and for a request that failed while
     * caching was on.
     */
    public static HttpResult getCachedResult(String tag) {
        return resultCache.get(tag);
    }

    /**
     * Converts the list to an array and delegates, so onStart2 is called and the container is not
     * made silent.
     */
    public static void sendRequests(Activity activity, RequestListener listener, List<HttpTask> tasks) {
        executeRequestsDefault(activity, listener, tasks.toArray(new HttpTask[0]));
    }

    /**
     * Shared runner for all the wrappers. It optionally signals onStart2, then either finishes at
     * once for an empty batch or queues every task on the activity's container with its loading
     * display turned off.
     */
    public static void executeRequests(Activity activity, RequestListener listener, boolean callOnStart2, boolean silent, HttpTask... tasks) {
        if (listener != null && callOnStart2) {
            listener.onStart2();
        }
        // A null or empty batch still calls onFinish, with no tags, so a listener waiting for
        // completion is not left hanging.
        if (tasks == null || tasks.length <= 0) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // Only tasks with a non-empty tag are reported to onFinish. Untagged tasks, such as
            // deleteBranch, still run but are missing from that list.
            List<String> tagList = new ArrayList<>();
            for (HttpTask task : tasks) {
                if (!TextUtils.isEmpty(task.tag)) {
                    tagList.add(task.tag);
                }
            }
            // Completion on success is keyed to the tag of the last task in the array. If that
            // task has no tag, successful results never trigger onFinish.
            String lastTag = tasks[tasks.length - 1].tag;
            BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, true);

            // When silent is true, makeSilent is applied before the tasks are added and the
            // request is sent.
            if (silent)
                container.makeSilent();

            container.addTasks(Arrays.asList(tasks)).setShowLoading(false).request(new HttpContainerCallback() {
                // results are cached by tag only while caching is enabled; otherwise the cache is reset
                @Override
                public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                    if (cacheEnabled) {
                        resultCache.put(requestInfo.tag, httpResult);
                        // onFinish is called once, when the result carrying the last task's tag
                        // arrives. At that moment it receives every collected tag, whichever
                        // results have been cached so far.
                        if (listener != null && lastTag != null && lastTag.equals(requestInfo.tag)) {
                            listener.onFinish(tagList.toArray(new String[0]));
                        }
                    } else {
                        clearCache();
                    }
                    return true;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {
                    // A failure stores null under its tag and calls onFinish immediately, with all
                    // collected tags. Each failing task in a batch therefore produces its own
                    // onFinish call.
                    if (cacheEnabled) {
                        resultCache.put(requestInfo.tag, null);
                        if (listener != null) {
                            listener.onFinish(tagList.toArray(new String[0]));
                        }
                    } else {
                        clearCache();
                    }
                }
            });
        }
    }

    /**
     * Always calls onStart2. Only the silent flag is left to the caller.
     */
    public static void executeRequestsWithProgress(Activity activity, RequestListener listener, boolean silent, HttpTask... tasks) {
        executeRequests(activity, listener, true, silent, tasks);
    }

    /**
     * Always calls onStart2 and never makes the container silent.
     */
    public static void executeRequestsDefault(Activity activity, RequestListener listener, HttpTask... tasks) {
        executeRequests(activity, listener, true, false, tasks);
    }

}
