/*
 * Holds one CapitalFlowDetailVO in a single lazily created instance so that one part of the app
 * can store it and another read it later. The value stays in place until it is set again, and it
 * may be null.
 */
package com.dorbelia.mobile.session2;

import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;

public class CapitalFlowCache {
    private static CapitalFlowCache instance;
    private CapitalFlowDetailVO capitalFlowDetail;

    public static CapitalFlowCache getInstance() {
        if (instance == null) {
            synchronized (CapitalFlowCache.class) {
                // The second null check runs under the class lock, so if two threads both pass the
                // outer check, only one instance is built.
                if (instance == null) {
                    instance = new CapitalFlowCache();
                }
            }
        }
        return instance;
    }

    public CapitalFlowDetailVO getCapitalFlowDetail() {
        return capitalFlowDetail;
    }

    public void setCapitalFlowDetail(CapitalFlowDetailVO capitalFlowDetail) {
        this.capitalFlowDetail = capitalFlowDetail;
    }
}
