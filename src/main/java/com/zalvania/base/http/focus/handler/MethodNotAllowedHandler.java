/*
 * Handles HTTP 405 results by tagging the parsed result with a marker for the request's HTTP
 * method and keeping that result for getLastPacking. Tagging happens only after setResponse has
 * supplied a response. Each tag clears that response, so one setResponse call allows one recorded
 * 405.
 */
package com.zalvania.base.http.focus.handler;

import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.widget.utils.LogUtils;

import okhttp3.Response;

public class MethodNotAllowedHandler implements RequestHandler {


	private static MethodNotAllowedHandler instance;
	private volatile Response pendingResponse;
	private MZResponsePacking lastPacking;

	public static MethodNotAllowedHandler getInstance() {
		if (instance == null) {
			synchronized(MethodNotAllowedHandler.class) {
				if (instance == null) {
					instance = new MethodNotAllowedHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Example: after setResponse(r), a 405 for a GET request sets saxResult's httpMethod to
	 * "---get---", clears pendingResponse and stores the result. A second 405 before another
	 * setResponse changes nothing. Without saxResult, or for a type not listed, no tag is set but
	 * the result is still stored.
	 */
	private void recordRequestMethod(MZResponsePacking result, RequestBody requestBody) {
		if (pendingResponse == null) {
			return;
		}

		synchronized (MethodNotAllowedHandler.class) {
			if (result.saxResult != null) {
				switch (requestBody.getRequestType()) {
					case TYPE_POST_FORM:
						result.saxResult.setHttpMethod("---post_form---");
						break;
					case TYPE_DELETE:
						result.saxResult.setHttpMethod("---delete---");
						break;
					case TYPE_GET:
						result.saxResult.setHttpMethod("---get---");
						break;
					case TYPE_POST:
						result.saxResult.setHttpMethod("---post---");
						break;
					case TYPE_PUT:
						result.saxResult.setHttpMethod("---put---");
						break;
				}
			}

			pendingResponse = null;
			lastPacking = result;
		}
	}

	/**
	 * Returns true for code 405 whether or not anything was recorded, and false for every other
	 * code.
	 */
	@Override
	public boolean handle(MZResponsePacking result, RequestBody requestBody, HttpListener handleResult) {
		if (405 == result.code) {
            LogUtils.logTaggedEvent("ch_204", requestBody.getUrl() + "--- 405 handler ---");
			recordRequestMethod(result, requestBody);
			return true;
		}

		return false;
	}

	public MZResponsePacking getLastPacking() {
		return lastPacking;
	}

	public void setResponse(Response response) {
		pendingResponse = response;
	}
}
