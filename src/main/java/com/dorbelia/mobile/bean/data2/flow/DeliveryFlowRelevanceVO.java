/*
 * A mutable Serializable bean holding three strings and two long ids for one linked record; each
 * setter assigns its argument directly and each getter returns it unchanged.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;

public class DeliveryFlowRelevanceVO implements Serializable {
    private String relevanceCreateBy;
    private String relevanceNumber;
    private String relevanceBizType;
    /**
     * Both ids are primitive long, so they read 0 until set, and relevanceId is stored apart from
     * id with no check tying the two together.
     */
    private long relevanceId;
    private long id;

    public String getRelevanceCreateBy() {
        return relevanceCreateBy;
    }

    public String getRelevanceNumber() {
        return relevanceNumber;
    }

    public String getRelevanceBizType() {
        return relevanceBizType;
    }

    public long getRelevanceId() {
        return relevanceId;
    }

    public long getId() {
        return id;
    }

    public void setRelevanceCreateBy(String relevanceCreateBy) {
        this.relevanceCreateBy = relevanceCreateBy;
    }

    public void setRelevanceNumber(String relevanceNumber) {
        this.relevanceNumber = relevanceNumber;
    }

    public void setRelevanceBizType(String relevanceBizType) {
        this.relevanceBizType = relevanceBizType;
    }

    public void setRelevanceId(long relevanceId) {
        this.relevanceId = relevanceId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
