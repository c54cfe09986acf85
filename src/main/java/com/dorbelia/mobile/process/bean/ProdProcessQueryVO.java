package com.dorbelia.mobile.process.bean;

import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a process order's one-key queries (process, disassemble, assemble): the order, the
 * side of the lines (in or out), how sizes are measured, the selected lines and the settings the
 * server needs to build the result lines.
 */
public class ProdProcessQueryVO implements Serializable {
    public long clientId;
    public String ioType;
    public String measType;
    public String orderNumber;
    public Long prodWHId;
    public List<PostOrderDetailVO> orderDetails;
    public List<Long> orderProcessStepIdList;
    public boolean yardsFlag;
    public boolean labelQtyFlag;
    public boolean shelfLifeFlag;
    public OwnerVO ownerCfg;
}
