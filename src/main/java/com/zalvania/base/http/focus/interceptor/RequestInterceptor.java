/*
 * Single-method contract. Implementations return null for no outcome, or a packing that carries an
 * error or a built URL.
 */
package com.zalvania.base.http.focus.interceptor;

import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;

/**
 * 请求拦截器
 *
 */
public interface RequestInterceptor {
	MZResponsePacking intercept(RequestBody requestBody);
}
