/*
 * Mutable bean with a client's id, type, category, name and prepaid amount. Each value is stored
 * and read back as given, with no checks.
 */
package com.dorbelia.mobile.bean.refund;

import java.io.Serializable;

/**
 * 开单时带入的客户信息（id、客户/供应商类型、分类、名称、预收款）
 */
public class UpdateClientInfo2 implements Serializable {
    /**
     * Boxed Long, so the id reads null until set.
     */
    private Long id;
    private String type;//customer / vendor
    private String clientType;//客户分类
    private String clientName;
    /**
     * advanceAmt is a primitive double, so it reads 0.0 when never set, while the other fields
     * read null.
     */
    private double advanceAmt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public double getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(double advanceAmt) {
        this.advanceAmt = advanceAmt;
    }
}
