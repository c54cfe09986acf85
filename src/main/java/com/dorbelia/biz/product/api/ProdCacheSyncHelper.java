/*
 * Syncs the local product cache with the server's /prod/cacheList endpoint, using a product
 * version kept in the global preference "prod_version_code" to mark how far the cache has got.
 * syncProductCacheIfEnabled runs the sync only when the owner's app-search-in-time setting is on.
 * syncProductCache reads the stored version through getProdVersionCode, builds the request with
 * buildCacheListRequest and runs it in the activity's HTTP container with no loading indicator.
 * The stored version is cleared when the server returns no data, and overwritten with the
 * response's version once ProdCacheManager reports the local update. The optional completion
 * callback runs on each of these outcomes and on request failure.
 */
package com.dorbelia.biz.product.api;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdCacheListQueryVO;
import com.dorbelia.biz.product.bean.ProdCacheListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.PrefUtils;

public class ProdCacheSyncHelper {
    /**
     * Each call returns a new instance; the helper has no fields, so any instance behaves the
     * same.
     */
    public static ProdCacheSyncHelper create() {
        return new ProdCacheSyncHelper();
    }

    /**
     * Reads the setting through the owner's preference chain; any exception on the way, such as a
     * null intermediate object, is swallowed and gives false, so a missing setting turns the sync
     * off.
     */
    private boolean isAppSearchInTime() {
        boolean appSearchInTime = false;
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        try {
            if (ownerVO != null) {
                appSearchInTime = ownerVO.getPreferencesVO().getGlobalSettingVO().getAppSearchInTimeFlag();
            }
        } catch (Exception ignored) {
            // ignore
        }
        return appSearchInTime;
    }

    /**
     * Sends the query as the body and tells the container to parse the reply as
     * HttpResult<ProdCacheListVO>, which is what lets onResult cast getData() to ProdCacheListVO.
     */
    HttpTask<ProdCacheListQueryVO> buildCacheListRequest(ProdCacheListQueryVO queryVO, String tag) {
        HttpTask<ProdCacheListQueryVO> requestInfo = new HttpTask<>();
        requestInfo.withUrl("/prod/cacheList")
                .withBody(queryVO)
                .withResponseType(new TypeToken<HttpResult<ProdCacheListVO>>() {
                }.getType())
                .withTag(tag);
        return requestInfo;
    }

    /**
     * Returns null when nothing is stored, when the value is empty (as after a no-data response
     * clears it) or when it does not parse as a long; "42" gives 42L, "abc" gives null.
     */
    public Long getProdVersionCode() {
        String versionCode = PrefUtils.getStoredStringGlobal("prod_version_code");
        if (TextUtils.isEmpty(versionCode)) {
            return null;
        }

        try {
            return Long.valueOf(versionCode);
        } catch (Exception e) {
            // ignore
            return null;
        }
    }

    /**
     * 产品本地缓存数据同步, 仅在开启实时搜索设置时执行
     *
     * @param activity Owner Activity
     */
    public void syncProductCacheIfEnabled(Activity activity) {
        if (!isAppSearchInTime()) {
            return;
        }

        // Passes no completion callback, so the sync runs in the background with no follow-up.
        syncProductCache(activity, null);
    }

    public void syncProductCache(Activity activity, Runnable onComplete) {
        ProdCacheListQueryVO queryVO = new ProdCacheListQueryVO();
        // A null version is sent as is when no usable version is stored.
        queryVO.setProdVersion(getProdVersionCode());
        HttpContainerFactory.getActivityContainer(activity, false)
                .request(buildCacheListRequest(queryVO, "syncProductCacheNet"))
                .setShowLoading(false)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        ProdCacheListVO data = (ProdCacheListVO) result.getData();
                        // No data: the stored version is reset to empty, so the next sync sends a
                        // null version.
                        if (data == null) {
                            PrefUtils.putStringGlobal("prod_version_code", "");
                            if (onComplete != null) {
                                onComplete.run();
                            }
                            return false;
                        }

                        // The version is stored only after the local cache update reports back.
                        ProdCacheManager.create().updateAsync(data)
                                .observeForever(new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean aBoolean) {
                                        // The Boolean is not read, so the version is stored for
                                        // whatever value the update emits; a null getProdVersion()
                                        // is stored as "null", which getProdVersionCode later
                                        // turns back into null.
                                        PrefUtils.putStringGlobal("prod_version_code", String.valueOf(data.getProdVersion()));
                                        if (onComplete != null) {
                                            onComplete.run();
                                        }
                                    }
                                });

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // A failed request leaves the stored version unchanged, so the next sync
                        // asks from the same version again.
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                });
    }
}
