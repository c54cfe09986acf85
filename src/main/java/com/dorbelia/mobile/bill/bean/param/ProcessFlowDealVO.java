package com.dorbelia.mobile.bill.bean.param;

import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;

import java.io.Serializable;

/**
 * The outcome of saving a process flow: whether it was added or edited ("add"/"edit") and the flow
 * as the server returned it.
 */
public class ProcessFlowDealVO implements Serializable {
    public String mode;
    public ProcedureEntity procedure;

    public ProcessFlowDealVO(String mode, ProcedureEntity procedure) {
        this.mode = mode;
        this.procedure = procedure;
    }
}
