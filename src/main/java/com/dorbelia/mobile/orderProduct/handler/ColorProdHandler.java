package com.dorbelia.mobile.orderProduct.handler;

import com.dorbelia.biz.product.bean.ProdDimVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Colour side of an order line: which colour and spec pairs the product has in use, keyed
 * "colorId@specId" as OrderSpecColorManager and the spec-colour screen read them.
 */
public class ColorProdHandler extends BaseProdHandler {

    private final Map<String, String> availableMap = new HashMap<>();

    public ColorProdHandler(OrderProdProxy proxy) {
        super(proxy);
    }

    @Override
    public void onProdDetailLoaded() {
        super.onProdDetailLoaded();
        reloadColors();
    }

    /** Rebuilds the pairs from the product of the selected line. */
    public void reloadColors() {
        availableMap.clear();
        ProdVO prod = proxy.getSelectedDetail().getProduct();
        List<ProdDimVO> dims = prod != null ? prod.getProdDimList() : null;
        if (dims != null) {
            for (ProdDimVO dim : dims) {
                if (dim.isAvailable()) {
                    availableMap.put(dim.getColorId() + "@" + dim.getSpecId(), "");
                }
            }
        }
    }

    public Map<String, String> getAvailableMap() {
        return availableMap;
    }
}
