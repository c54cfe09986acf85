package com.dorbelia.mobile.orderProduct.help;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;

import java.util.List;

/**
 * Answers the handlers' questions about the proxy's product (OrderProdProxy.getProdHelper).
 */
public class ProxyHelper {

    private final OrderProdProxy proxy;

    public ProxyHelper(OrderProdProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * The unit that OrderProductHelper.applyDefaultUnit gives a new line: the first unit flagged
     * as common, 0 when the product has none or no attributes are loaded.
     */
    public long getDefaultUnitId() {
        ProdAttrVO attr = proxy.getStockHelper() != null ? proxy.getStockHelper().getProdAttr() : null;
        List<ProdDimensionUnitVO> units = attr != null ? attr.getProdDimensionUnitVOList() : null;
        if (units != null) {
            for (ProdDimensionUnitVO unit : units) {
                if (unit.isCommonFlag()) {
                    return unit.getUnitId();
                }
            }
        }
        return 0;
    }

    /**
     * Whether a processOut line's quantity is carried into the loss of its processIn line: only
     * while the order can be edited, as read-only documents keep their stored loss.
     */
    public boolean isLossQtyLinked() {
        return proxy.canEditFlag();
    }
}
