/*
 * Callbacks that HttpRequestListener invokes for each tagged reply: onRequestStart first,
 * dismissDialog for replies and rejected requests, then one outcome method. BaseController2 and
 * WeakRequestListener implement it.
 */
package com.dorbelia.mobile.base.http;

import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

public interface RequestListener {

	void onSuccess(HttpResult result);

	void onError(MZResponsePacking packing);

	void onStringResult(String result);

	void onRequestFail(HttpErrorEvent event);

	void onRequestStart(String eventCode, String eventParam);

	void dismissDialog(boolean force);

	void onListResult(HttpResultList2 list);
}
