package com.dorbelia.mobile.bean.client;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /payment/orderPaymentAmt/query: a client's receipt or payment rows (clientId), or one
 * order's rows (id), optionally limited to branches; opType "view" asks for a read-only detail.
 */
public class BatchGatheringPaymentQueryVO implements Serializable {
    private String pageNum;
    private String pageSize;
    private String clientType;
    private String clientId;
    private String id;
    private Boolean clientFlag;
    private String opType;
    private List<Long> branchIdList;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClientFlag(boolean clientFlag) {
        this.clientFlag = clientFlag;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }
}
