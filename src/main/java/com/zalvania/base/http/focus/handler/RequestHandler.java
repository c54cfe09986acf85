/*
 * Contract for the response handlers: each gets the parsed result, the originating request and its
 * listener, and returns a boolean.
 */
package com.zalvania.base.http.focus.handler;

import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;

public interface RequestHandler {

	/**
	 * http请求结果的处理器
	 */
	boolean handle(MZResponsePacking result, RequestBody requestBody, HttpListener handleResult);
}
