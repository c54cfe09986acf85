/*
 * Contact details for a custom print template request: a name, a telephone, demand text, file ids,
 * an id and the QQNumber field, each readable and writable.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class CustomPrintTmplLinkmanVO implements Serializable {

    /**
     * The field name is in uppercase, and its accessors are getQQNumber and setQQNumber.
     */
    private String QQNumber;
    private String name;
    private String telephone;
    private String demand;
    /**
     * Boxed, so it is null until set.
     */
    private Long id;
    /**
     * One string, not a list, so any separation of several ids is left to the caller.
     */
    private String fileIds;

    public String getQQNumber() {
        return QQNumber;
    }

    public void setQQNumber(String QQNumber) {
        this.QQNumber = QQNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDemand() {
        return demand;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }
}
