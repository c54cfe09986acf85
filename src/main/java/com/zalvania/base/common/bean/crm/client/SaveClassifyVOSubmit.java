/*
 * Batch save request for one client type that splits ClientClassifyVOSubmit entries into delete,
 * add and update lists.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;
import java.util.List;

public class SaveClassifyVOSubmit implements Serializable {

    private String clientType;
    /**
     * Each list is null until its setter runs, and nothing here stops one entry from appearing in
     * more than one list.
     */
    private List<ClientClassifyVOSubmit> deleteList;
    private List<ClientClassifyVOSubmit> addList;
    private List<ClientClassifyVOSubmit> updateList;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDeleteList(List<ClientClassifyVOSubmit> deleteList) {
        this.deleteList = deleteList;
    }

    public void setAddList(List<ClientClassifyVOSubmit> addList) {
        this.addList = addList;
    }

    public void setUpdateList(List<ClientClassifyVOSubmit> updateList) {
        this.updateList = updateList;
    }
}
