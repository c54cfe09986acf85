package com.dorbelia.mobile.activity.order.helper;

import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the parallel units that take part in a bill's quantity calculation.
 */
public class ParallelUnitFilterHelper {

    /**
     * The available calculation units of the flags, in list order, on the bill's side (sales units
     * for sales, sales returns and deliveries, purchase units otherwise), bound to bindQty when one
     * is given, other than the valuation unit.
     */
    public static Map<Long, ProdUnitExtVO> collectQualified(OrderProductFlags flags, String bizCode, String bindQty, Long valuationUnitId) {
        Map<Long, ProdUnitExtVO> result = new LinkedHashMap<>();
        List<ProdUnitExtVO> units = flags == null ? null : flags.getParallUnitList();
        if (units == null) {
            return result;
        }
        boolean salesSide = "sales".equals(bizCode) || "salesRefund".equals(bizCode) || "delivery".equals(bizCode);
        for (ProdUnitExtVO unit : units) {
            if (!unit.isAvailable() || !unit.isCalculation()) {
                continue;
            }
            if (salesSide ? !unit.isSalesUnit() : !unit.isPurchaseUnit()) {
                continue;
            }
            if (bindQty != null && !bindQty.equals(unit.getBindQty())) {
                continue;
            }
            if (ParseUtils.unboxLong(unit.getUnitId()) == ParseUtils.unboxLong(valuationUnitId)) {
                continue;
            }
            result.put(unit.getUnitId(), unit);
        }
        return result;
    }
}
