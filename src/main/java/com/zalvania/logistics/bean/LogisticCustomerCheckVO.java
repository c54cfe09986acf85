/*
 * A serializable result holding a list of ClientInfoVO and an exist flag, with getters only; exist
 * defaults to false and the list to null.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.ClientInfoVO;
import java.io.Serializable;
import java.util.List;

public class LogisticCustomerCheckVO implements Serializable {
    private List<ClientInfoVO> clientInfo;
    private boolean exist;

    public List<ClientInfoVO> getClientInfo() {
        return clientInfo;
    }

    public boolean isExist() {
        return exist;
    }
}
