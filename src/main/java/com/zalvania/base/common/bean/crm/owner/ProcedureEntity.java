package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;
import java.util.List;

/**
 * A process flow (/sys/processFlow ...): its code, whether it is the common one, and its
 * sub-flows, each a list of process steps.
 */
public class ProcedureEntity implements Serializable {

    public Long id;
    public String flowCode;
    public boolean commonFlag;
    public List<ProcessFlowSubVOListBean> processFlowSubVOList;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class ProcessFlowSubVOListBean implements Serializable {
        public Long id;
        public List<ProdProcessStepVO> processStepVOList;
    }
}
