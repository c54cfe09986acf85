/*
 * Top of the client report tree: a grand total and branch totals, both of the dated-line type,
 * plus client entries. Each client nests products, and each product nests dated lines.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.util.List;

/**
 * The client sales / vendor purchase report: the total, the branch totals and the clients of this page.
 */
public class ClientSalesDetailVO implements Serializable {

    private ClientSalesDetailsDateVO total;
    private List<ClientSalesDetailsDateVO> branchTotal;
    /**
     * Nothing here sums these entries into total or branchTotal, so each of those must be set on
     * its own.
     */
    private List<ClientSalesDetailClientVO> clientVOs;

    public ClientSalesDetailsDateVO getTotal() {
        return total;
    }

    public void setTotal(ClientSalesDetailsDateVO total) {
        this.total = total;
    }

    public List<ClientSalesDetailsDateVO> getBranchTotal() {
        return branchTotal;
    }

    public void setBranchTotal(List<ClientSalesDetailsDateVO> branchTotal) {
        this.branchTotal = branchTotal;
    }

    public List<ClientSalesDetailClientVO> getClientVOs() {
        return clientVOs;
    }

    public void setClientVOs(List<ClientSalesDetailClientVO> clientVOs) {
        this.clientVOs = clientVOs;
    }
}
