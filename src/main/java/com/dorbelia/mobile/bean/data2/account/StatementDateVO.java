package com.dorbelia.mobile.bean.data2.account;

import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import java.io.Serializable;
import java.util.List;

/**
 * One date group of a client's or supplier's statement: its orders and, for totals per client, the sum rows.
 */
public class StatementDateVO implements Serializable {
    private String date;
    private List<StatementOrderVO> orderVOs;
    private List<ReportOrderVO> statementSumVOs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<StatementOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<StatementOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }

    public List<ReportOrderVO> getStatementSumVOs() {
        return statementSumVOs;
    }

    public void setStatementSumVOs(List<ReportOrderVO> statementSumVOs) {
        this.statementSumVOs = statementSumVOs;
    }
}
