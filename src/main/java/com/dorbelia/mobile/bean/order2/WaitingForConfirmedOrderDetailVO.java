package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A line waiting for confirmation between the app's order ("xs") and the cloud warehouse ("wms"):
 * its type ("xs", "wms" or "wmsXs" when both sides hold the line), the two sides' details and
 * whether the user selected it.
 */
public class WaitingForConfirmedOrderDetailVO implements Serializable {
    private String type;
    private XsOrderDetailResultVO xsOrderDetailVO;
    private XsOrderDetailResultVO wmsOrderDetailVO;
    private boolean select;

    public String getType() {
        return type;
    }

    public XsOrderDetailResultVO getXsOrderDetailVO() {
        return xsOrderDetailVO;
    }

    public XsOrderDetailResultVO getWmsOrderDetailVO() {
        return wmsOrderDetailVO;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Whether a field differs between the two sides, so that it shows in red: 1 produce date,
     * 2 weight, 3 volume (or length, width and height when the product is measured by size),
     * 4 cartons, 5 quantity per carton, 6 quantity. A line held by one side only has nothing to
     * compare.
     */
    public boolean isMarkRed(int field, String sourceType, OrderProductFlags flags) {
        if (xsOrderDetailVO == null || wmsOrderDetailVO == null) {
            return false;
        }
        XsOrderDetailResultVO xs = xsOrderDetailVO;
        XsOrderDetailResultVO wms = wmsOrderDetailVO;
        switch (field) {
            case 1:
                return !sameDate(xs.getProduceDate(), wms.getProduceDate());
            case 2:
                return !same(xs.getWeight(), wms.getWeight());
            case 3:
                if (flags != null && flags.isSize()) {
                    return !same(xs.getExtent(), wms.getExtent()) || !same(xs.getWidth(), wms.getWidth())
                            || !same(xs.getHeight(), wms.getHeight());
                }
                return !same(xs.getVolume(), wms.getVolume());
            case 4:
                return !same(xs.getDisplayDeldCartons(), wms.getDisplayDeldCartons());
            case 5:
                return !same(xs.getEachCarton(), wms.getEachCarton());
            case 6:
                return !same(xs.getDisplayDeldQty(), wms.getDisplayDeldQty());
            default:
                return false;
        }
    }

    private static boolean same(BigDecimal a, BigDecimal b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.compareTo(b) == 0;
    }

    /** Compares the yyyy-MM-dd part, the part the list shows. */
    private static boolean sameDate(String a, String b) {
        String x = a == null ? "" : (a.length() > 10 ? a.substring(0, 10) : a);
        String y = b == null ? "" : (b.length() > 10 ? b.substring(0, 10) : b);
        return x.equals(y);
    }
}
