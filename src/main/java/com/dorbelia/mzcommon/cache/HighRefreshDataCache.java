/*
 * Caches business lists that change often, such as product types, process steps, client
 * classifications, users, pay ways, cash-flow categories and warehouses, under a storage name tied
 * to the stored user id. dispatchRequest turns each requested cache type into a POST to a matching
 * endpoint through the inherited urlHelper, passing the type and event parameters along with it.
 * saveToCache then takes each HttpResult and writes it under one or more cache keys, reshaping it
 * on the way for some types. refreshByIds expands the combined income-and-expense type before
 * handing off to the base class, and getPayWayList reads the stored pay ways back. Most loaders
 * add branch ids to the request only when the user token reports the branch service.
 */
package com.dorbelia.mzcommon.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryByCashFlowTypeVO;
import com.zalvania.base.common.bean.sys.CashFlowCategoryVO;
import com.zalvania.base.common.bean.sys.PayWayQueryVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：全局数据缓存 高频刷新
 */
public class HighRefreshDataCache extends DataCache {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile HighRefreshDataCache instance;
    /**
     * Keyed by event parameters: loadPayWays stores the query it sends under the eventParams
     * string, and a later request with the same string overwrites the entry.
     */
    private Map<String, Object> queryParams;


    /**
     * The cache name begins with the stored user id, so each user gets separate storage; when no
     * id can be read, the name begins with "_", which getInstance checks for.
     */
    private HighRefreshDataCache() {
        queryParams = new HashMap<>();
        cacheName = PrefUtils.getStoredString(AppContextHolder.getContext(null), "userId") + "_yc_global_high_refresh_cache";
    }

    /**
     * Double-checked locking creates one instance; after that, a name that still begins with "_"
     * shows no user id was read, so a fresh instance is built outside the lock on every call until
     * an id becomes available and the name changes.
     */
    public static HighRefreshDataCache getInstance() {
        if (instance == null) {
            synchronized (HighRefreshDataCache.class) {
                if (instance == null) {
                    instance = new HighRefreshDataCache();
                }
            }
        }
        // 防止获取不到userID后，无法切换到新的缓存名称
        if (instance != null && instance.cacheName.startsWith("_")) {
            instance = new HighRefreshDataCache();
        }
        return instance;
    }

    /**
     * Unwraps the list held in a PageVO, or serializes a plain list. A null result, or data of any
     * other kind, yields "".
     */
    private String toListJson(HttpResult result) {
        String resultJson = "";
        if (result != null) {
            if (result.getData() instanceof PageVO) {
                PageVO pageVO = (PageVO) result.getData();
                resultJson = GsonUtils.toJson2(pageVO.getList());
            } else if (result.getData() instanceof List) {
                resultJson = GsonUtils.toJson2(result.getData());
            }
        }
        return resultJson;
    }

    /**
     * Reads through getInstance rather than this, so the lookup uses whichever instance currently
     * matches the stored user id; the anonymous TypeToken keeps the element type so the JSON comes
     * back as PayWayVO items.
     */
    public List<PayWayVO> getPayWayList() {
        Type type = new TypeToken<List<PayWayVO>>() {
        }.getType();
        return (List<PayWayVO>) getInstance().getObject(MZDataCacheType.payWayList, type);
    }

    /**
     * Returns the first pay way that is both online and marked default, in list order. It returns
     * null when nothing is cached or when no entry has both flags.
     */
    public PayWayVO getDefaultOnlinePayWay() {
        PayWayVO payWayVO = null;
        List<PayWayVO> list = getPayWayList();
        if (!ParseUtils.isEmptyList(list)) {
            for (PayWayVO p : list) {
                if (p.isOnlinePayWay() && p.isDefaultFlag()) {
                    payWayVO = p;
                    break;
                }
            }
        }
        return payWayVO;
    }


    /**
     * Each type in types starts its own request, and the order of the varargs sets the order of
     * the requests. Types with no case here, such as customer_vendor_classify, fee_in_expense or
     * the report categories, start nothing. Customer and vendor classifications share one loader
     * that is told the client type.
     */
    @Override
    public void dispatchRequest(String eventParams,List<Long> branchIds, MZDataCacheType... types) {
        for (MZDataCacheType type : types) {
            switch (type) {
                case prodType:
                    loadProdTypes(branchIds,type, eventParams);
                    break;
                case processStep:
                    loadProcessSteps(branchIds,type, eventParams);
                    break;
                case customer_classify:
                    loadClientClassifies(branchIds,"customer", type, eventParams);
                    break;
                case vendor_classify:
                    loadClientClassifies(branchIds,"vendor", type, eventParams);
                    break;
                case createBy:
                    loadUsers(branchIds,type, eventParams);
                    break;
                case payWayList:
                    loadPayWays(branchIds,type, eventParams);
                    break;
                case feeIncome:
                    loadCashCategories(branchIds,true, type, eventParams);
                    break;
                case expensePayment:
                    loadCashCategories(branchIds,false, type, eventParams);
                    break;
                case warehouse:
                    loadWarehouses(branchIds,type, eventParams);
                    break;
            }
        }
    }

    @Override
    public void refreshByIds(boolean isForceRefresh,List<Long> branchIds, MZDataCacheType... types) {
        List<MZDataCacheType> typesList = new ArrayList<>();
        if (types != null) {
            for (MZDataCacheType type : types) {
                if (type == MZDataCacheType.fee_in_expense) {
                    typesList.add(MZDataCacheType.feeIncome);
                    typesList.add(MZDataCacheType.expensePayment);
                    continue;
                }
                typesList.add(type);
            }
        }
        super.refreshByIds(isForceRefresh,branchIds, typesList.toArray(new MZDataCacheType[0]));
    }

    @Override
    public void saveToCache(Context context, MZDataCacheType type, HttpResult result, String eventParams) {
        switch (type) {
            case prodType:
            case processStep:
            case createBy:
            case payWayList:
                // Paged and plain list responses are both stored as a JSON list; a null result or
                // non-list data stores "" under the key.
                String listJson = toListJson(result);
                setValue(type, listJson);
                break;
            case customer_classify:
            case vendor_classify:
            case customer_vendor_classify:
                List<ClientClassifyVO> classifyList = (List<ClientClassifyVO>) result.getData();
                if (!CollectionUtils.isListNullOrEmpty(classifyList)) {
                    // The key comes from the first element's client type, not from the requested
                    // type: a list whose first entry is "customer" is stored under
                    // customer_classify even if it was requested as vendor. An empty list, or a
                    // first entry of any other client type, stores nothing.
                    ClientClassifyVO clientClassifyVO = classifyList.get(0);
                    if ("customer".equals(clientClassifyVO.getClientType())) {
                        setValue(MZDataCacheType.customer_classify, GsonUtils.toJson2(classifyList));
                    } else if ("vendor".equals(clientClassifyVO.getClientType())) {
                        setValue(MZDataCacheType.vendor_classify, GsonUtils.toJson2(classifyList));
                    }
                }
                break;
            case feeIncome:
            case expensePayment:
            case fee_in_expense:
                List<CashFlowCategoryVO> cashFlowCategoryList = (List<CashFlowCategoryVO>) result.getData();
                List<CashFlowCategoryVO> cashSimpleCategoryList = new ArrayList<>();
                if (!CollectionUtils.isListNullOrEmpty(cashFlowCategoryList)){
                    for (CashFlowCategoryVO cashFlowCategoryVO :cashFlowCategoryList){
                        // Only cash-flow type, id and name are copied, so the cache keeps a slim
                        // copy of each category; an empty response still stores an empty list.
                        CashFlowCategoryVO simple = new CashFlowCategoryVO();
                        simple.setCashFlowType(cashFlowCategoryVO.getCashFlowType());
                        simple.setId(cashFlowCategoryVO.getId());
                        simple.setName(cashFlowCategoryVO.getName());
                        cashSimpleCategoryList.add(simple);
                    }
                }
                String cashFlowTpe = result.getEventParam();
                // The side is chosen by the result's event parameter: any value containing
                // "feeIncome" stores under feeIncome, and everything else, including an empty
                // value, stores under expensePayment.
                if (!TextUtils.isEmpty(cashFlowTpe) && cashFlowTpe.contains("feeIncome")) {
                    setValue(MZDataCacheType.feeIncome, GsonUtils.toJson2(cashSimpleCategoryList));
                } else {
                    setValue(MZDataCacheType.expensePayment, GsonUtils.toJson2(cashSimpleCategoryList));
                }
                break;
            case warehouse:
                List<WarehouseListVO> warehouseList = (List<WarehouseListVO>) result.getData();
                if (!CollectionUtils.isListNullOrEmpty(warehouseList)) {
                    for (WarehouseListVO w : warehouseList) {
                        // Warehouses are not stored here; each one flagged as common sets the
                        // common warehouse id on the user token's business data, so if several are
                        // flagged, the last one in the list wins.
                        if (w.isCommonFlag()) {
                            // 设置默认门店
                            UserTokenCache.getInstance().getUserToken().getSelfBizDataJson().setCommonWarehouseId(w.getId());
                        }
                    }
                }
                break;
            case report_cash_flow_category:
            case report_cash_in_category:
            case report_cash_expense_category:
            case cash_category_detail:
                Object data = result.getData();
                // The report and detail categories are stored as returned, in whatever shape the
                // data has; a null payload leaves the previous value in place.
                if (data != null) {
                    setValue(type, GsonUtils.toJson2(data));
                }
                break;
        }
    }

    /**
     * The endpoint takes a list of cash-flow types, so a one-item list holding "feeIncome" or
     * "expensePayment" is sent. Under the branch service, branchIds is passed on as given, even
     * when it is null or empty.
     */
    private void loadCashCategories(List<Long> branchIds,boolean isFeeIncome, MZDataCacheType type, String eventParams) {
        CashFlowCategoryByCashFlowTypeVO params = new CashFlowCategoryByCashFlowTypeVO();
        // 适配接口
        List<String> cashFlowList = new ArrayList<>();
        if (isFeeIncome) {
            cashFlowList.add("feeIncome");
            params.setCashFlowTypes(cashFlowList);//收入
        } else {
            cashFlowList.add("expensePayment");
            params.setCashFlowTypes(cashFlowList);//支出
        }
        if (UserTokenCache.getInstance().isBranchService()) {
            params.setBranchIds(branchIds);
        }
        String postData = GsonUtils.toJson2(params);
        Type responseType = new TypeToken<HttpResult<List<CashFlowCategoryVO>>>() {
        }.getType();
        urlHelper.request("/sys/cashFlow/category/list", postData, responseType, eventParams, type);
    }

    private void loadWarehouses(List<Long> branchIds,MZDataCacheType type, String eventParams) {
        Map<String, Object> queryParams = new HashMap<>();
        // Fetches a single page of at most 100 warehouses starting at page 0.
        queryParams.put("pageNum", 0);
        queryParams.put("pageSize", 100);
        if (UserTokenCache.getInstance().isBranchService()) {
            if (!CollectionUtils.isListNullOrEmpty(branchIds)) {
                queryParams.put("branchIds", branchIds);
            }
        }
        String postData = GsonUtils.toJson2(queryParams);
        Type responseType = new TypeToken<HttpResult<List<WarehouseListVO>>>() {
        }.getType();
        urlHelper.request("/prod/warehouse/cacheList", postData, responseType, eventParams, type);
    }

    private void loadPayWays(List<Long> branchIds,MZDataCacheType type, String eventParams) {
        PayWayQueryVO params = new PayWayQueryVO();
        // Under the branch service with a non-empty id list, the ids are sent, and a single id
        // also becomes the order branch; for example [7] sends branchIds [7] and orderBranchId 7,
        // while [7, 9] sends no order branch.
        params.setMeasureAmtFlag(false);
        if (UserTokenCache.getInstance().isBranchService()) {
            if (!ParseUtils.isEmptyList(branchIds)) {
                params.setBranchIds(branchIds);
                if (branchIds.size() == 1) {
                    params.setOrderBranchId(branchIds.get(0));
                }
            }
        }
        queryParams.put(eventParams, params);
        Type responseType = new TypeToken<HttpResult<PageVO<PayWayVO>>>() {
        }.getType();
        urlHelper.request("/sys/payWay/pageList", GsonUtils.toJson2(params), responseType, eventParams, type);
    }

    private void loadUsers(List<Long> branchIds,MZDataCacheType type, String eventParams) {
        Map<String, Object> queryParams = new HashMap<>();
        // Branch ids limit the user list only for a non-main branch under the branch service, and
        // only when the list is non-empty; a main branch always asks without branch ids.
        if (UserTokenCache.getInstance().isBranchService()) {
            if (!UserTokenCache.getInstance().isMainBranch()) {
                if (!CollectionUtils.isListNullOrEmpty(branchIds)) {
                    queryParams.put("branchIds", branchIds);
                }
            }
        }
        Type responseType = new TypeToken<HttpResult<List<EmployUserVO>>>() {
        }.getType();
        urlHelper.request("/sys/user/cacheList", GsonUtils.toJson2(queryParams), responseType, eventParams, type);
    }

    /**
     * The parameter named customer carries the client type string, "customer" or "vendor", and
     * only available classifications are requested.
     */
    private void loadClientClassifies(List<Long> branchIds,String customer, MZDataCacheType type, String eventParams) {
        ClientInParamVO clientInParamVO = new ClientInParamVO();
        clientInParamVO.setAvaliable(true);
        clientInParamVO.setClientType(customer);
        if (UserTokenCache.getInstance().isBranchService()) {
            clientInParamVO.setBranchIdList(branchIds);
        }
        Type responseType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
        }.getType();
        urlHelper.request("/crm/client/classify/list", GsonUtils.toJson2(clientInParamVO), responseType, eventParams, type);
    }

    /**
     * Asks for top-level types (parent 0), default types included, in one page of up to 5000.
     * Under the branch service only the first branch id is used.
     */
    private void loadProdTypes(List<Long> branchIds,MZDataCacheType type, String eventParams) {
        ProdTypeQueryVO params = new ProdTypeQueryVO();
        params.setShowDefaultType(true);
        params.setPageNum(0);
        params.setPageSize(5000);
        params.setParentId(0L);
        if (UserTokenCache.getInstance().isBranchService()) {
            if (!CollectionUtils.isListNullOrEmpty(branchIds)) {
                params.setBranchId(branchIds.get(0));
            }
        }
        Type responseType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
        }.getType();
        urlHelper.request("/prod/type/pageList", GsonUtils.toJson2(params), responseType, eventParams, type);
    }

    /**
     * Uses the product-type query object for process steps, one page of up to 500, scoped to the
     * first branch id when the branch service applies and ids are given.
     */
    private void loadProcessSteps(List<Long> branchIds,MZDataCacheType type, String eventParams) {
        ProdTypeQueryVO params = new ProdTypeQueryVO();
        params.setPageNum(0);
        params.setPageSize(500);
        if (UserTokenCache.getInstance().isBranchService() && !CollectionUtils.isListNullOrEmpty(branchIds)) {
            params.setBranchId(branchIds.get(0));
        }
        Type responseType = new TypeToken<HttpResult<PageVO<ProdProcessStepVO>>>() {
        }.getType();
        urlHelper.request("/sys/processStep/pageList", GsonUtils.toJson2(params), responseType, eventParams, type);
    }
}
