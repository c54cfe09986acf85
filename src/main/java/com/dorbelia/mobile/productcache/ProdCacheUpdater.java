/*
 * Applies a product cache response to the local database on a background scheduler and reports the
 * resulting table through LiveData. watchCacheUpdate accepts only a ProdCacheListVO and returns
 * null for anything else. It returns the LiveData at once, and the task fills it later with
 * postValue. A full response replaces the whole table; a partial one applies deletes, then new
 * rows, then updated rows. Whether the write succeeds or fails, observers receive the table as it
 * then stands.
 */
package com.dorbelia.mobile.productcache;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.api.ProdCacheManager;
import com.dorbelia.biz.product.bean.ProdCacheListVO;
import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.zalvania.base.bean.ProdCacheDBVO;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品缓存更新
 */
public class ProdCacheUpdater implements ProdCacheSource {

    @Override
    public <T> MutableLiveData<List<ProdCacheDBVO>> watchCacheUpdate(T listRes) {
        if (listRes instanceof ProdCacheListVO) {
            ProdCacheListVO listVo = (ProdCacheListVO) listRes;
            MutableLiveData<List<ProdCacheDBVO>> resultLiveData = new MutableLiveData<>();

            // Work runs through SchedulerProvider under the "prod_cache_update" key, so the
            // returned LiveData holds no value until the task posts.
            SchedulerProvider.getInstance().execute("prod_cache_update", new ProdCacheUpdateTask(listVo, resultLiveData));
            return resultLiveData;
        }
        return null;
    }


    public class ProdCacheUpdateTask implements Runnable {
        MutableLiveData<List<ProdCacheDBVO>> resultLiveData;
        private ProdCacheListVO listVo;

        public ProdCacheUpdateTask(ProdCacheListVO listVo, MutableLiveData<List<ProdCacheDBVO>> resultLiveData) {
            this.listVo = listVo;
            this.resultLiveData = resultLiveData;
        }

        List<ProdCacheDBVO> toDbVoList(List<ProdCacheVO> list) {
            // Converts by a JSON round trip, so fields carry over into ProdCacheDBVO by their
            // serialized names.
            String jsonStr = GsonUtils.toJson2(list);

            return (List) GsonUtils.fromJsonType(jsonStr, new TypeToken<List<ProdCacheDBVO>>() {
            }.getType());
        }

        @Override
        public void run() {
            try {
                // clearAll runs before saveAll so that rows missing from the full list do not
                // survive.
                if (!listVo.isPartial()) {
                    ProdCacheManager.clearAll();
                    ProdCacheManager.saveAll(toDbVoList(listVo.getFullList()));
                } else {
                    if (!CollectionUtils.isListEmpty(listVo.getDeleteList())) {
                        // Only the ids of the delete list are used.
                        List<Long> list = new ArrayList<>();
                        for (ProdCacheVO o : listVo.getDeleteList()) {
                            list.add(o.getId());
                        }
                        ProdCacheManager.deleteByIds(list);
                    }
                    if (!CollectionUtils.isListEmpty(listVo.getNewList())) {
                        ProdCacheManager.saveAll(toDbVoList(listVo.getNewList()));
                    }
                    if (!CollectionUtils.isListEmpty(listVo.getUpdateList())) {
                        ProdCacheManager.saveAll(toDbVoList(listVo.getUpdateList()));
                    }
                }
                List<ProdCacheDBVO> allCacheList = ProdCacheManager.queryAll();
                // An empty table after the response is applied also overwrites the stored version
                // with an empty string.
                if (ParseUtils.isEmptyList(allCacheList)) {
                    PrefUtils.putStringGlobal("prod_version_code", "");
                }
                resultLiveData.postValue(allCacheList);
            } catch (Exception e) {
                LogUtils.logInfo(e.toString());
                // The cache may now be partly written, so the stored version is reset and
                // whatever the table holds is still published.
                PrefUtils.putStringGlobal("prod_version_code", "");
                List<ProdCacheDBVO> currentList = null;
                // If the query fails too, an empty list is posted, so observers still get a
                // non-null value on this path.
                try {
                    currentList = ProdCacheManager.queryAll();
                } catch (Exception queryError) {
                    LogUtils.logInfo(queryError.toString());
                }
                resultLiveData.postValue(currentList != null ? currentList : new ArrayList<ProdCacheDBVO>());
            }
        }
    }
}
