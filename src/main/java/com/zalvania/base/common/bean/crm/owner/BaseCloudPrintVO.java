/*
 * Base of the cloud print requests, holding the list of user ids that subclasses inherit; it has a
 * setter only.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;
import java.util.List;

public class BaseCloudPrintVO implements Serializable {

    private List<Long> printUsers;

    public void setPrintUsers(List<Long> printUsers) {
        this.printUsers = printUsers;
    }
}
