/*
 * Keeps a local ObjectBox copy of product records (ProdCacheDBVO) that a background task refreshes
 * from a ProdCacheListVO. updateAsync hands a ProdCacheUpdateTask to SchedulerProvider and returns
 * a LiveData that the task posts true to once the write finishes. The task in turn calls the
 * static deleteByIds, saveAll and clearAll helpers. Each static helper first checks
 * ObjectBoxManager.getBoxStore() and does nothing when the store is null; queryAll returns an
 * empty list in that case.
 */
package com.dorbelia.biz.product.api;

import androidx.lifecycle.MutableLiveData;

import com.dorbelia.biz.product.bean.ProdCacheListVO;
import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.zalvania.base.bean.ClientInfoDBVO;
import com.zalvania.base.bean.ProdCacheDBVO;
import com.zalvania.base.store.ObjectBoxManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品缓存管理器
 */

public class ProdCacheManager {

    /**
     * The ids come from ProdCacheVO.getId, which toDbList also stores as the row id, so they match
     * cached rows one to one.
     */
    public static void deleteByIds(List<Long> ids) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return;
        }
        ObjectBoxManager.getBoxStore().boxFor(ProdCacheDBVO.class)
                .removeByIds(ids);

    }

    public static ProdCacheManager create() {

        return new ProdCacheManager();
    }

    /**
     * 保存产品缓存
     */
    public static void saveAll(List<ProdCacheDBVO> dbList) {
        if (ObjectBoxManager.getBoxStore() == null) {
            return;
        }
        ObjectBoxManager.getBoxStore().boxFor(ProdCacheDBVO.class)
                .put(dbList);
    }

    /**
     * The query has no conditions, so it returns every cached row; a null store gives a new empty
     * list instead.
     */
    public static List<ProdCacheDBVO> queryAll() {
        if (ObjectBoxManager.getBoxStore() == null) {
            return new ArrayList<>();
        }
        List<ProdCacheDBVO> dbList = ObjectBoxManager.getBoxStore().boxFor(ProdCacheDBVO.class)
                .query()
                .build().find();


        return dbList;
    }

    public static void clearAll() {
        if (ObjectBoxManager.getBoxStore() == null) {
            return;
        }
        ObjectBoxManager.getBoxStore().boxFor(ProdCacheDBVO.class)
                .removeAll();

    }

    /**
     * Returns at once. The LiveData gets its value later from the worker through postValue, and
     * only when the update succeeds.
     */
    public MutableLiveData<Boolean> updateAsync(ProdCacheListVO cacheListVO) {
        MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
        SchedulerProvider.getInstance().execute("prod_cache_update", new ProdCacheUpdateTask(cacheListVO, resultLiveData));
        return resultLiveData;
    }

    public static class ProdCacheUpdateTask implements Runnable {

        private ProdCacheListVO cacheListVO;
        MutableLiveData<Boolean> resultLiveData;

        public ProdCacheUpdateTask(ProdCacheListVO cacheListVO, MutableLiveData<Boolean> resultLiveData) {
            this.cacheListVO = cacheListVO;
            this.resultLiveData = resultLiveData;
        }

        /**
         * Maps each ProdCacheVO to a new ProdCacheDBVO with the same id. A null input yields an
         * empty list, so saveAll then writes nothing.
         */
        List<ProdCacheDBVO> toDbList(List<ProdCacheVO> dataList) {
            List<ProdCacheDBVO> dbList = new ArrayList<>();
            if (dataList != null) {
                for (ProdCacheVO vo : dataList) {
                    ProdCacheDBVO dbvo = new ProdCacheDBVO();
                    dbvo.setId(vo.getId());
                    dbvo.setAmountFormula(vo.getAmountFormula());
                    dbvo.setAvailable(vo.isAvailable());
                    dbvo.setBarcode(vo.getBarcode());
                    dbvo.setName(vo.getName());
                    dbvo.setNamePinYin(vo.getNamePinYin());
                    dbvo.setNamePY(vo.getNamePY());
                    dbvo.setCanPurchase(vo.isCanPurchase());
                    dbvo.setCanSale(vo.isCanSale());
                    dbvo.setNameV(vo.getNameV());
                    dbvo.setSku(vo.getSku());
                    dbvo.setProdTypeName(vo.getProdTypeName());
                    dbvo.setPhoto(vo.getPhoto());
                    dbvo.setPhotoStr(vo.getPhotoStr());
                    dbvo.setBom(vo.isBom());

                    // searchTxt joins name, full pinyin and the PY field in that order, each
                    // passed through ClientInfoDBVO.getTxt, so one text column can be matched
                    // against any of the three.
                    String searchTxt = ClientInfoDBVO.getTxt(vo.getName()) + ClientInfoDBVO.getTxt(vo.getNamePinYin())
                            + ClientInfoDBVO.getTxt(vo.getNamePY());
                    dbvo.setSearchTxt(searchTxt);
                    dbList.add(dbvo);
                }
            }
            return dbList;
        }

        @Override
        public void run() {
            try {

                // A full refresh wipes the box before writing fullList, so rows missing from the
                // new list do not survive.
                if (!cacheListVO.isPartial()) {
                    clearAll();
                    saveAll(toDbList(cacheListVO.getFullList()));
                } else {

                    // Deletes run before the puts. For example, delete ids [3, 5] with a newList
                    // holding id 5 leave row 5 stored, because the put comes last.
                    if (!CollectionUtils.isListNullOrEmpty(cacheListVO.getDeleteList())) {
                        List<Long> deleteIds = new ArrayList<>();

                        for (ProdCacheVO vo : cacheListVO.getDeleteList()) {
                            deleteIds.add(vo.getId());
                        }
                        deleteByIds(deleteIds);
                    }

                    if (!CollectionUtils.isListNullOrEmpty(cacheListVO.getNewList())) {
                        saveAll(toDbList(cacheListVO.getNewList()));
                    }
                    // Update rows go through the same put as new rows, keyed by the copied id.
                    if (!CollectionUtils.isListNullOrEmpty(cacheListVO.getUpdateList())) {
                        saveAll(toDbList(cacheListVO.getUpdateList()));
                    }

                }
                // postValue is used because run executes off the main thread.
                resultLiveData.postValue(true);
            } catch (Exception e) {
                // Any failure, including a null cacheListVO reaching isPartial, is only logged.
                // resultLiveData then receives no value, so observers see nothing rather than
                // false.
                LogUtils.logInfo(e.toString());
                LogUtils.logDatabaseError(e.toString());
            }

        }
    }


}
