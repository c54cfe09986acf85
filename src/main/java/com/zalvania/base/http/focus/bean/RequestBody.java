/*
 * Describes one HTTP request: url and path, JSON params (url and paramsData are inherited fields),
 * the expected result Type, the request mode, a form-data map, and flags for base-url building,
 * URL encoding, repeat checks and UI-thread callbacks. The constructors that take params or a Type
 * also derive requestAction, a string that callers can filter results by. UrlInterceptor reads url
 * and genPath. RepeatRequestInterceptor reads path, params, tag and needCheckRepeat.
 */
package com.zalvania.base.http.focus.bean;

import android.text.TextUtils;

import com.zalvania.base.http.focus.HttpRequestMode;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestBody extends BasicRequestBody {

	private String path;

	/**
	 * 用于UI取消请求
	 */
	private String tag;
	/**
	 * true回调中线程
	 */
	boolean returnUIThread = true;
	/**
	 * Stays 0 until setStartRequestTime is called.
	 */
	private long startRequestTime = 0;//保存请求的当前时间便于计算请求耗时
	/**
	 * 需要拦截重复请求
	 */
	private boolean needCheckRepeat = true;
	/**
	 * 用于ui界面对请求结果的过滤
	 */
	private String requestAction;

	private String extraInfo;
	/**
	 * 返回数据类型
	 */
	private Type dataType;
	/**
	 * 是否生成url
	 */
	private boolean  genPath;
	/**
	 * 请求类型
	 */
	private HttpRequestMode requestType;

	/**
	 * 是否是urlEncode模式
	 */
	private boolean isUrlEncode;

	private Map<String, String> postFormDataMap;

	public RequestBody() {
	}

	public Type getDataType() {
		return dataType;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * 返回透传json数据
	 */
	@Override
	public String getParamsData() {
		// Null or empty paramsData comes back as "". Concatenations such as path plus params in
		// RepeatRequestInterceptor therefore never pick up the text "null".
		if (TextUtils.isEmpty(paramsData)){
			return "";
		}
		return paramsData;
	}

	public String getPath() {
		return path;
	}

	public Map<String, String> getPostFormDataMap() {
		return postFormDataMap;
	}

	public String getRequestAction() {
		return requestAction;
	}

	public HttpRequestMode getRequestType() {
		return requestType;
	}

	public long getStartRequestTime() {
		return startRequestTime;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * 返回url未经修正或修饰
	 */
	@Override
	public String getUrl() {
		return url;
	}

	public boolean isGenPath() {
		return genPath;
	}

	public boolean isNeedCheckRepeat() {
		return needCheckRepeat;
	}

	public boolean isReturnUIThread() {
		return returnUIThread;
	}

	public boolean isUrlEncode() {
		return isUrlEncode;
	}



	public void setDataType(Type dataType) {
		this.dataType = dataType;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setGenPath(boolean genPath) {
		this.genPath = genPath;
	}

	public void setNeedCheckRepeat(boolean needCheckRepeat) {
		this.needCheckRepeat = needCheckRepeat;
	}

	@Override
	public void setParamsData(String paramsData) {
		this.paramsData = paramsData;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPostFormDataMap(Map<String, String> postFormDataMap) {
		this.postFormDataMap = postFormDataMap;
	}

	public void setRequestAction(String requestAction) {
		this.requestAction = requestAction;
	}

	public void setRequestType(HttpRequestMode requestType) {
		this.requestType = requestType;
	}

	public void setReturnUIThread(boolean returnUIThread) {
		this.returnUIThread = returnUIThread;
	}

	public void setStartRequestTime(long startRequestTime) {
		this.startRequestTime = startRequestTime;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlEncode(boolean urlEncode) {
		isUrlEncode = urlEncode;
	}

	/**
	 * 仅仅url
	 */
	public RequestBody(String url) {
		// This constructor leaves requestAction null and dataType unset.
		this.url = url;
	}

	/**
	 * 请求action 用于过滤
	 */
	public RequestBody(String url, String paramsData) {
		this.url = url;
		this.paramsData = paramsData;
		// requestAction is "url:params", e.g. url "/a" and params "{}" give "/a:{}". It uses the
		// raw field, so a null params gives "/a:null".
		this.requestAction = url + ":" + paramsData;
	}

	/**
	 * 指定url返回类型
	 */
	public RequestBody(String url, String paramsData, Type dataType) {
		this.url = url;
		this.paramsData = paramsData;
		this.dataType = dataType;
		this.requestAction = url + ":" + paramsData;
	}

	/**
	 * 请求action 用于过滤 type
	 */
	public RequestBody(String url, Type dataType) {
		this.url = url;
		this.dataType = dataType;
		// With no params, requestAction is just the url.
		this.requestAction = url;
	}

}
