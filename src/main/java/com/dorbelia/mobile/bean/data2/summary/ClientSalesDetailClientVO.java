/*
 * Ties a client name to a summary row and to that client's product entries. The summary row has
 * the same type as a dated line. All three fields are null until set.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 * A client (or vendor) of the client sales / vendor purchase report with its total and its products.
 */
public class ClientSalesDetailClientVO implements Serializable {

    private String clientName;
    /**
     * A ClientSalesDetailsDateVO reused as a per-client sum, so it carries the same quantity,
     * price and amount fields as a dated line.
     */
    private ClientSalesDetailsDateVO totalByUser;
    private List<ClientSalesDetailsProductVO> productVOs;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public ClientSalesDetailsDateVO getTotalByUser() {
        return totalByUser;
    }

    public void setTotalByUser(ClientSalesDetailsDateVO totalByUser) {
        this.totalByUser = totalByUser;
    }

    public List<ClientSalesDetailsProductVO> getProductVOs() {
        return productVOs;
    }

    public void setProductVOs(List<ClientSalesDetailsProductVO> productVOs) {
        this.productVOs = productVOs;
    }
}
