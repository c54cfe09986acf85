package com.zalvania.base.http.bean;

import com.zalvania.base.http.focus.bean.ResponseBody;

/**
 * A single-object answer (saxHttpType 0); callers ask for it with TypeToken&lt;HttpResult&lt;X&gt;&gt;.
 */
public class HttpResult<T> extends ResponseBody<T> {
}
