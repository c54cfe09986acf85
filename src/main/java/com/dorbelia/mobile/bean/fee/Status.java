package com.dorbelia.mobile.bean.fee;

import com.zalvania.base.http.bean.HttpResult;

/**
 * A response whose data is a plain status text such as "true" or "false".
 */
public class Status extends HttpResult<String> {
}
