/*
 * Contract for product-type requests: querying, fetching, adding, updating, saving, moving and
 * submitting types in bulk. Every call takes the calling activity, a provider of Lifecycle events
 * and a RequestCallback. As every method returns void, results reach the caller only through that
 * callback. Moving takes an existing ProdTypeVO and a from position, and bulk submission takes a
 * map of named values instead of a single type.
 */
package com.dorbelia.biz.product.service;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.dorbelia.biz.product.bean.ProdTypeVOSubmit;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.service.locator.ServiceInitializer;
import com.zalvania.base.util.RequestCallback;

import java.util.Map;

public interface IProHttpHelpService extends ServiceInitializer {

    void queryProdType(Activity activity, LifecycleProvider<Lifecycle.Event> provider, String methodName, RequestCallback callback);

    void addProdType(Activity activity, LifecycleProvider<Lifecycle.Event> provider, ProdTypeVOSubmit prodTypeVO, RequestCallback callback);

    void updateProdType(Activity activity, LifecycleProvider<Lifecycle.Event> provider, ProdTypeVOSubmit prodTypeVO, RequestCallback callback);

    void moveProdType(Activity activity, LifecycleProvider<Lifecycle.Event> provider, ProdTypeVO prodTypeVO, int from, RequestCallback callback);

    void saveProdType(Activity activity, LifecycleProvider<Lifecycle.Event> provider, ProdTypeVOSubmit prodTypeVO, RequestCallback callback);

    void submitProdTypes(Activity activity, LifecycleProvider<Lifecycle.Event> provider, Map<String, Object> treeMap, RequestCallback callback);

    void fetchProdType(Activity activity, LifecycleProvider<Lifecycle.Event> provider, String methodName, RequestCallback callback);

}
