/*
 * Stores one string value per cache type in a private SharedPreferences file named by cacheName,
 * writing non-string values as JSON, and starts network refreshes through a DataUrlHelper that it
 * serves as both response listener and requester. Every refresh gets a random UUID request id. The
 * callback variants record the callback and the names of the pending types under that id.
 * Responses and skips are handled on the main thread: each removes its type from the pending list
 * and calls onComplete, with all=true once the list is empty. Each refresh call resets the shared
 * helper's type lists and repeat flag before dispatching, so the helper keeps only the latest
 * call's types.
 */
package com.dorbelia.mzcommon.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.MainThreadUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DataCache implements DataUrlHelper.UrlHelperCallback, DataUrlHelper.UrlRequester {

    /**
     * Callbacks keyed by request id; an entry is removed once its last pending type has finished.
     */
    protected Map<String, DataCacheCallback> callbacks = new HashMap<>();
    /**
     * Names the preferences file that every read and write uses; subclasses set it in their
     * constructor.
     */
    protected String cacheName = "";
    /**
     * Names of the types still outstanding per request id; a request with no entry here counts as
     * complete on its first response.
     */
    protected Map<String, List<String>> pendingTypes = new HashMap<>();
    protected Gson gson = new GsonBuilder().create();

    /**
     * This object is passed twice, so the helper reports outcomes back here and also hands its
     * dispatched type list to dispatchRequest below.
     */
    protected DataUrlHelper urlHelper = new DataUrlHelper(this, this);

    DataCache() {
        // package local
    }

    /** Stores a result that a screen loaded itself, as the cache's own loads store theirs. */
    public void updateCache(MZDataCacheType type, HttpResult data) {
        // The request id is taken from the result's event param, which the helper sets to the
        // request's parameter string; a null result gives a null id.
        saveToCache(AppContextHolder.getInstance().getContext(), type, data, data == null ? null : data.getEventParam());
    }

    protected void saveToCache(Context context, MZDataCacheType type, HttpResult data, String requestId) {

    }

    @Override
    public void onResponse(HttpResult data, String message, final String requestId, final MZDataCacheType type) {
        // The helper's listener calls are moved to the main thread here, so the callbacks and
        // pendingTypes maps are only changed from that thread.
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (urlHelper == null)
                    return;

                // A null result is not saved, but its type still counts as finished, so failed or
                // empty loads do not stall completion.
                if (data != null) {
                    Context context = AppContextHolder.getContext(null);
                    saveToCache(context, type, data, requestId);
                }
                DataCacheCallback callback = callbacks.get(requestId);
                if (callback != null) {
                    List<String> pending = pendingTypes.get(requestId);
                    if (pending != null) {
                        // Removal by name drops one occurrence only, so a type listed twice needs
                        // two responses.
                        pending.remove(type.name());
                    }
                    // Example: pending [A, B]; the response for A leaves [B] and reports
                    // all=false; the response for B leaves [] and reports all=true. A fetchUrl
                    // request has no pending list, so it reports all=true at once.
                    boolean all = pending == null || pending.isEmpty();
                    if (all) {
                        // The entries are dropped before calling back, so a later response
                        // carrying the same id finds no callback and is only saved.
                        callbacks.remove(requestId);
                        pendingTypes.remove(requestId);
                    }
                    callback.onComplete(type, all);
                }
            }
        });
    }

    @Override
    public void onSkipped(final String requestId, final MZDataCacheType type) {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (urlHelper == null)
                    return;

                // Same bookkeeping as onResponse, but nothing is saved: a skipped type still
                // counts as finished for its request.
                DataCacheCallback callback = callbacks.get(requestId);
                if (callback != null) {
                    List<String> pending = pendingTypes.get(requestId);
                    if (pending != null) {
                        pending.remove(type.name());
                    }
                    boolean all = pending == null || pending.isEmpty();
                    if (all) {
                        callbacks.remove(requestId);
                        pendingTypes.remove(requestId);
                    }
                    callback.onComplete(type, all);
                }
            }
        });
    }

    public void refreshById(Long refId, MZDataCacheType... types) {
        refreshById(false, refId, types);
    }

    public void refreshById(boolean checkRepeat, Long refId, MZDataCacheType... types) {
        refreshByIds(checkRepeat, Collections.singletonList(refId), types);
    }

    /**
     * No callback is registered, so the responses for this request are saved but notify no one.
     */
    public void refreshByIds(boolean checkRepeat, List<Long> refIds, MZDataCacheType... types) {
        if (refIds == null) {
            refIds = new ArrayList<>();
        }
        // The reset must come first: it clears the previous call's types and exclusions and turns
        // checkRepeat off before the new settings are applied.
        urlHelper.reset();
        urlHelper.setCheckRepeat(checkRepeat);
        urlHelper.addTypes(types);
        String requestId = UUID.randomUUID().toString();
        urlHelper.dispatch(requestId, refIds.toArray(new Long[0]));
    }

    public void refreshAll(boolean checkRepeat, MZDataCacheType... types) {
        List<Long> ids = new ArrayList<>();
        refreshByIds(checkRepeat, ids, types);
    }

    public void refreshAll(boolean checkRepeat, DataCacheCallback callback, Long... refIds) {
        refreshAllWithCallback(checkRepeat, callback, refIds);
    }

    /** The name some screens use for refreshAll; the context is not needed. */
    public void refreshCache(Context context, MZDataCacheType... types) {
        refreshAll(types);
    }

    public void refreshAll(MZDataCacheType... types) {
        refreshAll(false, types);
    }

    public void removeValue(MZDataCacheType type) {
        // An empty string takes the removal branch of putValue, and the write is asynchronous
        // (apply).
        putValue(type, "", false);
    }

    public <T> T getObject(MZDataCacheType type, Class<T> clazz) {
        return GsonUtils.fromJson2(getRawValue(type), clazz);
    }

    public <T> T getObject(MZDataCacheType type, Type typeOfT) {
        return GsonUtils.fromJsonType(getRawValue(type), typeOfT);
    }

    public String getRawValue(MZDataCacheType type) {
        Context context = AppContextHolder.getContext(null);
        SharedPreferences sharedPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        // A missing key yields an empty string, never null.
        return sharedPreferences.getString(type.name(), "");
    }

    public void cacheResult(MZDataCacheType type, HttpResult data) {
        // No request id is passed, so no callback or pending list is involved.
        saveToCache(AppContextHolder.getContext(null), type, data, null);
    }

    public <T> void setValue(MZDataCacheType type, T value) {
        putValue(type, value, true);
    }

    public <T> void putValue(MZDataCacheType type, T value, boolean immedia) {
        LogUtils.logTaggedEvent("MZDataCacheUtil>>>setShare=", type.name());
        Context context = AppContextHolder.getContext(null);
        SharedPreferences sharedPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // Null and the empty string both delete the key, so an empty string can never be stored as
        // a value.
        if (value == null || "".equals(value)) {
            editor = sharedPreferences.edit().remove(type.name());
        } else {
            editor = sharedPreferences.edit();
            // Strings are stored as they are; any other object, for example a list, is stored as
            // the JSON text produced by GsonUtils.toJson2.
            String valueString = value instanceof String ? (String) value : GsonUtils.toJson2(value);
            editor.putString(type.name(), valueString);
        }
        // commit writes synchronously and blocks the caller; apply returns at once and writes in
        // the background.
        if (immedia){
            editor.commit();
        }else {
            editor.apply();
        }
    }

    public void refreshAllWithCallback(boolean checkRepeat, DataCacheCallback callback, Long... refIds) {
        urlHelper.reset();
        if (checkRepeat) {
            // In this method checkRepeat only chooses seven extra types to leave out of the
            // refresh.
            urlHelper.excludeTypes(
                    MZDataCacheType.processStep, MZDataCacheType.createBy, MZDataCacheType.feeIncome,
                    MZDataCacheType.expensePayment,
                    MZDataCacheType.customer_classify, MZDataCacheType.vendor_classify, MZDataCacheType.prodType
            );
        }
        // The two clientInfo types are always left out of a full refresh.
        urlHelper.excludeTypes(
                MZDataCacheType.clientInfo_customer,
                MZDataCacheType.clientInfo_vendor
        );
        // Pending is built from every enum value minus the exclusions, the same set that dispatch
        // produces when the list contains all, so every dispatched type has a pending entry.
        List<MZDataCacheType> cacheTypes = new ArrayList<>(Arrays.asList(MZDataCacheType.values()));
        for (MZDataCacheType t : new ArrayList<>(cacheTypes)) {
            if (urlHelper.getExcludedTypes().contains(t)) {
                cacheTypes.remove(t);
            }
        }
        String requestId = UUID.randomUUID().toString();
        // The callback and pending list are registered before dispatch, so every response finds
        // them.
        callbacks.put(requestId, callback);
        List<String> pending = new ArrayList<>();
        for (MZDataCacheType t : cacheTypes) {
            pending.add(t.name());
        }
        pendingTypes.put(requestId, pending);
        urlHelper.addAllTypes(cacheTypes);
        urlHelper.dispatch(requestId, refIds);
    }

    public void refreshByIdWithCallback(boolean checkRepeat, DataCacheCallback callback, Long refId, MZDataCacheType... types) {
        // A null refId becomes an empty list rather than a list holding null.
        refreshByIdsWithCallback(checkRepeat, callback, refId == null ? new ArrayList<>() : Collections.singletonList(refId), types);
    }

    public void refreshByIdsWithCallback(boolean checkRepeat, DataCacheCallback callback, List<Long> refIds, MZDataCacheType... types) {
        // With no types, the method returns before registering anything, and the callback is never
        // called.
        if (types == null || types.length <= 0) {
            return;
        }
        String requestId = UUID.randomUUID().toString();
        callbacks.put(requestId, callback);
        List<String> pending = new ArrayList<>();
        for (MZDataCacheType t : types) {
            pending.add(t.name());
        }
        pendingTypes.put(requestId, pending);
        if (refIds == null) {
            refIds = new ArrayList<>();
        }
        urlHelper.reset();
        urlHelper.setCheckRepeat(checkRepeat);
        urlHelper.addTypes(types);
        urlHelper.dispatch(requestId, refIds.toArray(new Long[0]));
    }

    public void refreshTypesWithCallback(boolean checkRepeat, DataCacheCallback callback, MZDataCacheType... types) {
        refreshByIdsWithCallback(checkRepeat, callback, new ArrayList<>(), types);
    }

    /**
     * 获取对应url缓存
     */
    public void fetchUrl(String url, String param, Type type, MZDataCacheType cacheType, DataCacheCallback callback) {
        fetchUrl(url, param, type, cacheType, true, callback);
    }

    public void fetchUrl(String url, String param, Type type, MZDataCacheType cacheType, boolean checkRepeat, DataCacheCallback callback) {
        String requestId = UUID.randomUUID().toString();
        // No pending list is stored, and the helper is not reset: only its repeat flag changes,
        // and requestUrl sends the single request without using the type lists.
        callbacks.put(requestId, callback);
        urlHelper.setCheckRepeat(checkRepeat);
        urlHelper.requestUrl(url, param, requestId, type, cacheType);
    }


    @Override
    public void dispatchRequest(String requestId, List<Long> refIds, MZDataCacheType... types) {
    }

    /**
     * onComplete is called once for each finished type; all is true on the call that empties the
     * request's pending list.
     */
    public interface DataCacheCallback {

        void onComplete(MZDataCacheType type, boolean all);
    }
}
