/*
 * Wraps a single OwnerPrintParamVO for label design through a getter and a setter.
 */
package com.dorbelia.mobile.bean.print;

import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;

import java.io.Serializable;

/**
 * 打印标签设计参数
 *
 */

public class PrintLabelOwnerPrintVO implements Serializable {
    /**
     * Package-private, so classes in this package can reach it without the accessors.
     */
    OwnerPrintParamVO labelPrint;

    public OwnerPrintParamVO getLabelPrint() {
        return labelPrint;
    }

    public void setLabelPrint(OwnerPrintParamVO labelPrint) {
        this.labelPrint = labelPrint;
    }
}
