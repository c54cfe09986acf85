package com.dorbelia.biz_login.bean;

import com.zalvania.base.http.bean.HttpResult;

/**
 * Answer of the password reset: data is true when the new password was set.
 */
public class FlagResult1 extends HttpResult<Boolean> {
}
