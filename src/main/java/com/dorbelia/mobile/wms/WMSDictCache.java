/*
 * Loads dictionaries from the server and caches them: the storage operate types and the cargo log
 * operate types go into two static maps from integer value to Chinese description, and the stock
 * out and stock in status lists go into DictCache under their dictionary names. loadDicts clears
 * each map and then starts separate asynchronous requests, so the maps fill only as responses come
 * in, and a read made straight after the call may find them empty. Failure callbacks do nothing,
 * which leaves a map empty after a failed load. The getters recreate a map if its public field has
 * been set to null.
 */
package com.dorbelia.mobile.wms;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dorbelia.mobile.dict.DictCache;
import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.google.gson.reflect.TypeToken;
import com.zalvania.base.bean.wms.CloudDict;
import com.zalvania.base.component.factory.FactoryManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class WMSDictCache {
    //出入库类型缓存
    public static Map<Integer, String> operateTypeNames = new HashMap<>();
    /**
     * Filled from the cargo log operate type dictionary in the same way as operateTypeNames.
     */
    public static Map<Integer, String> cargoLogTypeNames = new HashMap<>();

    public static void loadDicts(Activity activity) {
        // Clearing happens before the request, so lookups return null until the response arrives.
        getOperateTypeNames().clear();
        List<HttpTask> dictTasks = buildDictRequests("?dictName=storage.operateType");
        HttpContainerFactory.getActivityContainer(activity, false)
                .setRequests(dictTasks)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo request) {
                        if (httpResult != null) {
                            try {
                                // Any exception, such as a non-numeric dictValue or null data, is
                                // logged and ends the loop, and entries added before it are kept.
                                List<CloudDict> dicts = (List<CloudDict>) httpResult.getData();
                                for (CloudDict dict : dicts) {
                                    getOperateTypeNames().put(Integer.valueOf(dict.getDictValue()), dict.getDescCN());
                                }
                            } catch (Exception ex) {
                                LogUtils.logInfo(ex.toString());
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo request) {

                    }
                });
        getCargoLogTypeNames().clear();
        List<HttpTask> dictTasks2 = buildDictRequests("?dictName=storage.cargo.log.operateType");
        HttpContainerFactory.getActivityContainer(activity, false)
                .setRequests(dictTasks2)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo request) {
                        if (httpResult != null) {
                            try {
                                // Same handling as the operate type response, but the entries go
                                // into the cargo log type map.
                                List<CloudDict> dicts = (List<CloudDict>) httpResult.getData();
                                for (CloudDict dict : dicts) {
                                    getCargoLogTypeNames().put(Integer.valueOf(dict.getDictValue()), dict.getDescCN());
                                }
                            } catch (Exception ex) {
                                LogUtils.logInfo(ex.toString());
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo request) {

                    }
                });
        // The cloud in/out bills' statuses go to DictCache, where their lists and status filters read them.
        for (String code : new String[]{"orderStockOut.status.v3", "orderStockIn.status.v3"}) {
            // Each status dictionary gets its own container and request. The response type is
            // replaced with a DictVO list because DictCache stores DictVO objects, not CloudDict.
            List<HttpTask> statusTasks = buildDictRequests("?dictName=" + code);
            statusTasks.get(0).withResponseType(new TypeToken<HttpResult<List<DictVO>>>() {
            }.getType());
            HttpContainerFactory.getActivityContainer(activity, false)
                    .setRequests(statusTasks)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult httpResult, RequestInfo request) {
                            if (httpResult != null) {
                                // The cache key is the dictionary name itself, for example
                                // "orderStockOut.status.v3". A null httpResult stores nothing.
                                FactoryManager.getInstance().getFactory(DictCache.class).putDictList(code, (List<DictVO>) httpResult.getData());
                            }
                            return false;
                        }

                        @Override
                        public void onFailure(RequestInfo request) {

                        }
                    });
        }
    }

    /**
     * Returns without loading when the fragment is not attached to an activity.
     */
    public static void loadDictsForFragment(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        loadDicts(fragment.getActivity());
    }

    /**
     * Creates a new map if the field was set to null, so callers never get null from here.
     */
    public static Map<Integer, String> getCargoLogTypeNames() {
        if (cargoLogTypeNames == null) {
            cargoLogTypeNames = new HashMap<>();
        }
        return cargoLogTypeNames;
    }

    /**
     * Makes one task per query string, and the string is appended straight to the dictionary path,
     * so callers pass text that starts with "?dictName=". For example,
     * "?dictName=storage.operateType" gives "/wms/xs/sys/dict?dictName=storage.operateType". The
     * same text is used as the task tag, and the default response type is a list of CloudDict.
     */
    private static List<HttpTask> buildDictRequests(String... codes) {
        List<HttpTask> dictTasks = new ArrayList<>();
        for (String code : codes) {
            HttpTask dictTask =
                    new HttpTask()
                            .withUrl("/wms/xs/sys/dict" + code)
                            .withForm(false)
                            .withResponseType(new TypeToken<HttpResult<List<CloudDict>>>() {
                            }.getType())
                            .withTag(code);
            dictTasks.add(dictTask);
        }
        return dictTasks;
    }

    /**
     * Like getCargoLogTypeNames, this recreates the map when the field is null.
     */
    public static Map<Integer, String> getOperateTypeNames() {
        if (operateTypeNames == null) {
            operateTypeNames = new HashMap<>();
        }
        return operateTypeNames;
    }
}
