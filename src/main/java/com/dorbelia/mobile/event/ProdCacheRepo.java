/*
 * Keeps an in-memory list of cached products pulled from the server and offers keyword search and
 * sorting over that list. syncCache builds a request with buildListRequest and sends the product
 * version held by the registered ProdIdHolder. The response goes through ProdCacheUpdater. Each
 * emission of its LiveData replaces the list and stores the response's version back into the
 * holder. filterProds searches only this list, so it returns an empty result until a sync has
 * delivered data, and its ordering follows the owner's product list-order preference.
 */
package com.dorbelia.mobile.event;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdCacheListQueryVO;
import com.dorbelia.biz.product.bean.ProdCacheListVO;
import com.dorbelia.biz.product.bean.ProdCacheVO;
import com.dorbelia.biz.product.bomedit.ProdCacheOrderComparator;
import com.dorbelia.mobile.productcache.ProdCacheUpdater;
import com.dorbelia.mobile.productcache.ProdIdHolder;
import com.dorbelia.mobile.utility.sort.ProdCacheLetterComparator;
import com.zalvania.base.bean.ProdCacheDBVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取产品缓存的仓库
 */

public class ProdCacheRepo {

    /**
     * Starts empty; syncCache's observer replaces the whole list on each emission rather than
     * merging into it, and filterProds only reads it.
     */
    private List<ProdCacheVO> cache = new ArrayList<>();
    /**
     * Created eagerly when the class loads, so every caller shares one cache list and one version
     * holder.
     */
    private static ProdCacheRepo instance = new ProdCacheRepo();
    /**
     * Source of the version sent with each sync and the place the returned version is written to;
     * while null, syncs send no version and nothing is stored.
     */
    private ProdIdHolder callback;

    public static ProdCacheRepo getInstance() {
        return instance;
    }

    /**
     * Appends the SKU in parentheses when one exists, e.g. name "Bolt" with SKU "M6" gives
     * "Bolt(M6)", and an empty SKU gives just "Bolt"; filterProds uses this so a keyword can also
     * match the SKU.
     */
    public static String withSku(String productName, ProdCacheVO prod) {
        return productName + (TextUtils.isEmpty(prod.getSku()) ? "" : ("(" + prod.getSku() + ")"));
    }

    /**
     * Reorders the given list in place; a null or empty list is returned untouched.
     */
    public static void sortByName(List<ProdCacheVO> prods) {
        if (!CollectionUtils.isNotEmpty(prods)) return;
        // 名称以符号开头的排在其余之后
        List<ProdCacheVO> nameBeginning = new ArrayList<>();
        List<ProdCacheVO> symbolBeginning = new ArrayList<>();
        for (ProdCacheVO prod : prods) {
            String productName = prod.getName();
            // Entries with an empty name land in neither bucket, and because the list is cleared
            // and refilled below, they are removed from the caller's list.
            if (TextUtils.isEmpty(productName)) continue;
            // Only the first UTF-16 character decides which bucket a product goes into.
            String firstLetter = productName.substring(0, 1);
            if (StringUtils.containsSymbol(firstLetter)) {
                symbolBeginning.add(prod);
            } else {
                nameBeginning.add(prod);
            }
        }
        // Each bucket uses its own comparator, and the symbol-led bucket is appended after the
        // other one.
        Collections.sort(nameBeginning, new ProdCacheOrderComparator());
        Collections.sort(symbolBeginning, new ProdCacheLetterComparator());
        prods.clear();
        prods.addAll(nameBeginning);
        prods.addAll(symbolBeginning);
    }

    /**
     * Only describes the POST to /prod/cacheList; nothing is sent until the task is added to a
     * container and executed, as syncCache does. The tag labels the request.
     */
    HttpTask<ProdCacheListQueryVO> buildListRequest(ProdCacheListQueryVO query, String tag) {
        HttpTask<ProdCacheListQueryVO> task = new HttpTask<>();
        task.withUrl("/prod/cacheList")
                .withBody(query)
                .withResponseType(new TypeToken<HttpResult<ProdCacheListVO>>() {
                }.getType())
                .withTag(tag);
        return task;
    }

    /**
     * Keeps cached products whose name, pinyin name or short pinyin form, each with the SKU
     * appended, contains the keyword ignoring case; e.g. keyword "m6" matches "Bolt(M6)". keyword
     * must not be null because toLowerCase is called on it. Always returns a new list, never the
     * cache itself.
     */
    public List<ProdCacheVO> filterProds(String keyword, String busiType, Long... categoryIds) {
        List<ProdCacheVO> result = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(cache)) {
            for (ProdCacheVO prod : cache) {
                boolean fromName = !TextUtils.isEmpty(prod.getName()) && withSku(prod.getName(), prod).toLowerCase().contains(keyword.toLowerCase());
                boolean fromPinYin = !TextUtils.isEmpty(prod.getNamePinYin()) && withSku(prod.getNamePinYin(), prod).toLowerCase().contains(keyword.toLowerCase());
                boolean fromPY = !TextUtils.isEmpty(prod.getNamePY()) && withSku(prod.getNamePY(), prod).toLowerCase().contains(keyword.toLowerCase());
                if (!(fromName || fromPinYin || fromPY)) continue;
                // 业务类型
                if ("sales".equals(busiType) || "salesRefund".equals(busiType)) {// 销售和销售退货只保留可销售的
                    if (prod.isCanSale()) result.add(prod);
                } else if ("purchase".equals(busiType) || "purchaseRefund".equals(busiType)) { // 采购和采购退货只保留可采购的
                    if (prod.isCanPurchase()) result.add(prod);
                } else {
                    result.add(prod);
                }
            }
        }
        ICacheDataMgrService cacheDataMgrService = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
        // Read on every call, so a changed preference takes effect on the next search without a
        // new sync.
        String listOrderWay = cacheDataMgrService.getOwner().getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay();
        // With "listNameOrder" the result goes through sortByName, which also drops nameless
        // entries; any other or empty value sorts the whole result with ProdCacheOrderComparator.
        if (!TextUtils.isEmpty(listOrderWay) && listOrderWay.equals("listNameOrder")) {
            sortByName(result);
        } else {
            Collections.sort(result, new ProdCacheOrderComparator());
        }
        return result;
    }

    public void setListener(ProdIdHolder holder) {
        this.callback = holder;
    }

    public void syncCache(Activity atv) {
        ProdCacheListQueryVO query = new ProdCacheListQueryVO();
        // Sends the version stored after the previous successful sync, so the server can tell what
        // the client already holds.
        query.setProdVersion(callback == null ? null : callback.getProdId());
        HttpContainerFactory.getActivityContainer(atv, false)
                .addTask(buildListRequest(query, "syncProductCacheNet"))
                .setShowLoading(false)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo request) {
                        ProdCacheListVO data = (ProdCacheListVO) result.getData();
                        ProdCacheUpdater updater = new ProdCacheUpdater();
                        // A null LiveData means no update will be delivered, so the cache and the
                        // stored version stay as they were.
                        LiveData<List<ProdCacheDBVO>> live = updater.watchCacheUpdate(data);
                        if (null != live) {
                            live.observeForever(new Observer<List<ProdCacheDBVO>>() {
                                @Override
                                public void onChanged(List<ProdCacheDBVO> prods) {
                                    // A Gson round trip turns the database entities into
                                    // ProdCacheVO objects; the new list replaces the cache
                                    // reference that filterProds reads.
                                    cache = GsonUtils.fromJsonType(GsonUtils.toJson2(prods), new TypeToken<List<ProdCacheVO>>() {
                                    }.getType());
                                    if (null != callback) {
                                        // The version is saved only after the cache has been
                                        // replaced, so the next sync advertises data the client
                                        // actually holds.
                                        callback.setProdId(data.getProdVersion());
                                    }
                                }
                            });
                        }
                        return false;
                    }

                    // Failures are ignored, leaving the existing cache and version unchanged.
                    @Override
                    public void onFailure(RequestInfo request) {
                    }
                });
    }

}
