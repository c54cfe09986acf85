/*
 * Adds one boolean flag to the fields inherited from HttpResult. The flag reads false unless it is
 * set.
 */
package com.dorbelia.mobile.bean;

import com.zalvania.base.http.bean.HttpResult;

public class FlagResult1 extends HttpResult {
    boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
