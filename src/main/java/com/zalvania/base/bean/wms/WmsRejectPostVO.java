package com.zalvania.base.bean.wms;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a WMS replacement order's rejection: the order, the message it came with, and the
 * goods the warehouse offered.
 */
public class WmsRejectPostVO implements Serializable {

    private Long orderId;
    private Long msgId;
    private List<WMSCargoVO> cargoList;

    public WmsRejectPostVO(Long orderId, Long msgId, List<WMSCargoVO> cargoList) {
        this.orderId = orderId;
        this.msgId = msgId;
        this.cargoList = cargoList;
    }
}
