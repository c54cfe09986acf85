package com.dorbelia.mobile.wms.bean;

import java.io.Serializable;

/**
 * One order's settlement line of a WMS bill (WMSBillDetailVO.orderResultVOList). No screen reads
 * its fields, so it carries none.
 */
public class WMSBillOrderDetailVO implements Serializable {
}
