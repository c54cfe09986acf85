/*
 * Request data naming logistics orders, a delivery way and a source string; only the id list can
 * be read back.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;
import java.util.List;

public class SalesLogisticsRechargeData implements Serializable {

    private List<Long> logisticOrderIds;
    private String logisticDelyWay;
    private String from;

    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through here.
     */
    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    public void setLogisticDelyWay(String logisticDelyWay) {
        this.logisticDelyWay = logisticDelyWay;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
