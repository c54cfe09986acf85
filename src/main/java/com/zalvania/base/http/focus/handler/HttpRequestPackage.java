/*
 * Serializable holder pairing a request key with its request body and result listener, using
 * public fields.
 */
package com.zalvania.base.http.focus.handler;

import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.RequestBody;

import java.io.Serializable;

public class HttpRequestPackage implements Serializable {
	public String requestKey;
	public RequestBody requestBody;
	public HttpListener callBack;
}
