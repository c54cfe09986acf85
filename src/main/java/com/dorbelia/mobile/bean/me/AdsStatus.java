/*
 * Extends HttpResult with one adStatus flag, which stays false until setAdStatus sets it.
 */
package com.dorbelia.mobile.bean.me;

import com.zalvania.base.http.bean.HttpResult;

public class AdsStatus extends HttpResult {
    private boolean adStatus;

    public boolean isAdStatus() {
        return adStatus;
    }

    public void setAdStatus(boolean adStatus) {
        this.adStatus = adStatus;
    }
}
