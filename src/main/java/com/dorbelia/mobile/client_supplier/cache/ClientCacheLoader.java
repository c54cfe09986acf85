/*
 * Keeps the locally cached customer and vendor lists in step with the server and hands the result
 * to callers. fetchCustomers and fetchVendors queue callbacks per type and start only one request
 * per type while none is running, sending the stored cache version to the version endpoint. The
 * answer returns through ClientCacheCallback and the two runnables onto the main thread. There
 * handleResponse stores a newer version and the merged list, or loadFromCache reads the local
 * cache on a background scheduler. Once called, the dispatch callback replays its result to every
 * queued callback and clears the loading flag. On every path, callers get null when refresh is
 * false.
 */
package com.dorbelia.mobile.client_supplier.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.comn.ClientCacheHelper;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mobile.fragment.client.ClientListHelper;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.ClientInfoDBVO;
import com.zalvania.base.common.bean.ClientCacheInfoVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户/供应商缓存加载器
 */
public class ClientCacheLoader {

    private static ClientCacheLoader instance;
    /**
     * Per-type flags set while a request runs. A fetch that arrives meanwhile only queues its
     * callback and receives the running request's result.
     */
    private boolean loadingCustomers = false;
    private boolean loadingVendors = false;
    /**
     * Callbacks waiting on the running request of each type. dispatch calls them in the order they
     * were added, then empties the list.
     */
    private final List<ResultCallback<List<ClientInfoVO>>> customerCallbacks = new ArrayList<>();
    private final List<ResultCallback<List<ClientInfoVO>>> vendorCallbacks = new ArrayList<>();
    /**
     * Main-looper handler used by ClientCacheCallback and loadCacheInBackground, so results reach
     * callers on the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private ClientCacheLoader() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Both branches deliver null, so the refresh flag does not change what the caller receives
     * here. A null callback is ignored.
     */
    private void notifyCallback(boolean refresh, ResultCallback<List<ClientInfoVO>> callBack) {
        if (refresh) {
            if (callBack != null) callBack.call(null);
        } else {
            if (callBack != null) callBack.call(null);
        }
    }

    public static ClientCacheLoader getInstance() {
        // Created lazily on first call and shared afterwards.
        if (instance == null) {
            instance = new ClientCacheLoader();
        }
        return instance;
    }

    /**
     * 从缓存加载客户/供应商数据（异步）
     */
    final void loadFromCache(String clientType, boolean refresh, ResultCallback<List<ClientInfoVO>> callBack) {
        // Without refresh the local cache is not read, and the caller gets null.
        if (!refresh) {
            notifyCallback(refresh, callBack);
            return;
        }

        // Reading the local cache also needs the real-time search setting or a tablet device.
        // Otherwise the caller gets null even when refresh is set.
        if (!isSearchInTimeEnabled() && !DeviceInfoUtils.isPad()) {
            notifyCallback(refresh, callBack);
            return;
        }

        loadCacheInBackground(clientType, callBack);
    }

    /**
     * 处理网络请求响应
     */
    final void handleResponse(String clientType, HttpResult httpResult, boolean refresh,
                              ResultCallback<List<ClientInfoVO>> callBack) {
        // The cast matches the HttpResult of ClientCacheInfoVO type that requestCacheList passes
        // with the request.
        ClientCacheInfoVO cacheInfo = (ClientCacheInfoVO) httpResult.getData();

        if (!isSearchInTimeEnabled() && !DeviceInfoUtils.isPad()) {
            notifyCallback(refresh, callBack);
            return;
        }

        if (cacheInfo != null) {
            boolean isCustomer = "customer".equals(clientType);
            // When the cache is not valid, the new version is stored first, then the server data
            // is merged into a list and written through ClientListHelper.
            if (!ClientCacheHelper.isCacheValid(cacheInfo, isCustomer)) {
                // 版本号不同，需要更新缓存
                if (isCustomer) {
                    ClientCacheHelper.saveCacheValue(MZDataCacheType.clientInfo_customer,
                            cacheInfo.getClientCacheVersion().toString());
                    // Customers also keep the version in the user preferences under
                    // "SP_OWNER_CLIENT_CACHE". Vendors save it only through ClientCacheHelper.
                    PrefUtils.putUserString(AppContextHolder2.getInstance().getContext(), "SP_OWNER_CLIENT_CACHE",
                            cacheInfo.getClientCacheVersion().toString());
                } else {
                    ClientCacheHelper.saveCacheValue(MZDataCacheType.clientInfo_vendor,
                            cacheInfo.getClientCacheVersion().toString());
                }
                List<ClientInfoVO> clientInfoVOS = ClientListHelper.mergeClientCache(cacheInfo, clientType);
                // The callback runs from the LiveData observer when the write's LiveData emits,
                // not right after the merge. It delivers the merged list only when refresh is set.
                ClientListHelper.cacheClientsLiveData(clientType, clientInfoVOS).observeForever(new androidx.lifecycle.Observer<List<ClientInfoDBVO>>() {
                    @Override
                    public void onChanged(List<ClientInfoDBVO> clientInfoDBVOS) {
                        if (callBack != null) callBack.call(refresh ? clientInfoVOS : null);
                    }
                });
            } else {
                // When the version still matches, a refresh reads the existing local cache in the
                // background, and otherwise the caller gets null. The same applies below when no
                // body came back.
                if (refresh) {
                    loadCacheInBackground(clientType, callBack);
                } else {
                    if (callBack != null) callBack.call(null);
                }
            }
        } else {
            if (refresh) {
                loadCacheInBackground(clientType, callBack);
            } else {
                if (callBack != null) callBack.call(null);
            }
        }
    }

    /**
     * No owner, or any exception along the owner's preference chain, counts as the setting being
     * off.
     */
    private boolean isSearchInTimeEnabled() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            try {
                return ownerVO.getPreferencesVO().getGlobalSettingVO().getAppSearchInTimeFlag();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private void loadCacheInBackground(String clientType, ResultCallback<List<ClientInfoVO>> callBack) {
        // nanoTime makes each background task's tag distinct.
        String tag = ClientCacheLoader.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().execute(tag, new Runnable() {
            @Override
            public void run() {
                // The cache read runs off the main thread, and only the callback is posted back to
                // the main looper.
                List<ClientInfoVO> list = ClientInfoCache.loadClientInfos(clientType);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) callBack.call(list);
                    }
                });
            }
        });
    }

    /**
     * 向服务器请求缓存列表
     */
    private void requestCacheList(String clientType, boolean refresh,
                                   ResultCallback<List<ClientInfoVO>> callBack) {
        // Unlike the background task tag, this request tag is fixed for each client type.
        String tag = ClientCacheLoader.class.getSimpleName() + "-" + clientType;
        Type listType = new TypeToken<HttpResult<ClientCacheInfoVO>>() {}.getType();

        ClientInfoQueryVOSubmit requestPack = new ClientInfoQueryVOSubmit();
        requestPack.setClientType(clientType);

        // Any type other than "customer" sends the vendor cache version. A stored version that
        // does not parse is passed to the request through the null default.
        if ("customer".equals(clientType)) {
            Long cacheVersion = ParseUtils.parseLong(
                    ClientCacheHelper.getCacheKey(MZDataCacheType.clientInfo_customer), null);
            requestPack.setClientVersion(cacheVersion);
        } else {
            Long cacheVersion = ParseUtils.parseLong(
                    ClientCacheHelper.getCacheKey(MZDataCacheType.clientInfo_vendor), null);
            requestPack.setClientVersion(cacheVersion);
        }

        ClientCacheCallback listener = new ClientCacheCallback(ClientCacheLoader.this, clientType, refresh, callBack);
        // Posts the client type and stored version as JSON. The listener carries everything needed
        // to finish the load.
        HttpManager.getInstance().postWithOptionalSync(false, "/crm/client/cacheListByVersion",
                GsonUtils.toJson2(requestPack), listener, listType, tag);
    }

    /**
     * 查询客户/供应商
     */
    public List<ClientInfoVO> queryClients(String clientType, String keyword) {
        return ClientInfoCache.loadClientInfosByKeyword(clientType, keyword);
    }

    /**
     * 查询客户/供应商
     */
    public List<ClientInfoVO> queryClientsFiltered(String clientType, String keyword) {
        return ClientInfoCache.queryClientInfos(clientType, keyword, true);
    }

    public void applySortByCreateDate(Activity activity, boolean sortEnabled) {
        List<SortListBean> sortList = new ArrayList<>();
        SortListBean sortVo = new SortListBean("createDate", "desc");
        sortList.add(sortVo);

        ClientInfoQueryVOSubmit request = new ClientInfoQueryVOSubmit();
        request.setSortList(sortList);
    }

    /**
     * 刷新客户缓存（不带回调）
     */
    public void refreshCustomers() {
        // A null callback adds nothing to the queue, but a request still starts unless a customer
        // request is already running.
        fetchCustomers(false, null);
    }

    /**
     * 后台加载客户缓存，通过回调传递结果
     */
    public void refreshCustomersWithCallback(ResultCallback<List<ClientInfoVO>> callback) {
        // With refresh set, the caller can receive the list itself rather than null.
        fetchCustomers(true, callback);
    }

    /**
     * 后台加载客户缓存，通过回调传递结果
     */
    public void fetchCustomers(boolean refresh, ResultCallback<List<ClientInfoVO>> callBack) {
        // Callbacks are queued before the in-flight check, so a caller arriving during a running
        // request gets that request's result under that request's refresh flag, whatever flag it
        // passed itself.
        if (callBack != null) {
            customerCallbacks.add(callBack);
        }
        if (loadingCustomers) return;
        loadingCustomers = true;

        // The request chain calls dispatch. It passes the single result to every queued callback,
        // then clears the queue and the flag so the next fetch starts a new request.
        ResultCallback<List<ClientInfoVO>> dispatch = new ResultCallback<List<ClientInfoVO>>() {
            @Override
            public void call(List<ClientInfoVO> list) {
                for (ResultCallback<List<ClientInfoVO>> cb : customerCallbacks) {
                    cb.call(list);
                }
                customerCallbacks.clear();
                loadingCustomers = false;
            }
        };
        // Without refresh, and with neither real-time search nor a tablet, no request is sent, and
        // every queued callback gets null at once.
        if (!refresh && !isSearchInTimeEnabled() && !DeviceInfoUtils.isPad()) {
            notifyCallback(refresh, dispatch);
            return;
        }
        requestCacheList("customer", refresh, dispatch);
    }

    /**
     * 刷新客户缓存
     */
    public void refreshCustomersThen(Runnable action) {
        // The list is ignored, and the action runs once the customer fetch finishes. Because
        // refresh is false, the delivered list is null anyway.
        fetchCustomers(false, new ResultCallback<List<ClientInfoVO>>() {
            @Override
            public void call(List<ClientInfoVO> list) {
                if (action != null) action.run();
            }
        });
    }

    /**
     * 刷新供应商缓存（不带回调）
     */
    public void refreshVendors() {
        fetchVendors(false, null);
    }

    /**
     * 后台加载供应商缓存，通过回调传递结果
     */
    public void refreshVendorsWithCallback(ResultCallback<List<ClientInfoVO>> callback) {
        fetchVendors(true, callback);
    }

    /**
     * 后台加载供应商缓存，通过回调传递结果
     */
    public void fetchVendors(boolean refresh, ResultCallback<List<ClientInfoVO>> callBack) {
        // Same queue-then-check order as fetchCustomers, using the vendor flag, queue and client
        // type.
        if (callBack != null) {
            vendorCallbacks.add(callBack);
        }
        if (loadingVendors) return;
        loadingVendors = true;

        ResultCallback<List<ClientInfoVO>> dispatch = new ResultCallback<List<ClientInfoVO>>() {
            @Override
            public void call(List<ClientInfoVO> list) {
                for (ResultCallback<List<ClientInfoVO>> cb : vendorCallbacks) {
                    cb.call(list);
                }
                vendorCallbacks.clear();
                loadingVendors = false;
            }
        };
        if (!refresh && !isSearchInTimeEnabled() && !DeviceInfoUtils.isPad()) {
            notifyCallback(refresh, dispatch);
            return;
        }
        requestCacheList("vendor", refresh, dispatch);
    }

}
