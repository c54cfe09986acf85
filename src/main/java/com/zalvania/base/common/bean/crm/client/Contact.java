/*
 * One contact entry as sent: telephone, client name and type, a skip flag, an import source and a
 * branch id, all set through setters with no getters.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;

public class Contact implements Serializable {
    private String telephone;


    private String clientName;

    private String clientType;
    /**
     * The primitives default to false and 0, so an unset skip flag or branch id still goes out
     * with those values.
     */
    private boolean skipFlag;
    private String importSourceType;
    private long branchId;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setSkipFlag(boolean skipFlag) {
        this.skipFlag = skipFlag;
    }

    public void setImportSourceType(String importSourceType) {
        this.importSourceType = importSourceType;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
