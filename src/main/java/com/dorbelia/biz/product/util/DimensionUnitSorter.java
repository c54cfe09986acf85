/*
 * Sorts unit lists in place, largest rate first. Rates are wrapped in BigDecimal and compared with
 * compareTo, so values that differ only in scale count as equal. Ties are broken by descending id:
 * rates 12, 12 and 1 with ids 3, 7 and 5 sort as id 7, id 3, id 5.
 */
package com.dorbelia.biz.product.util;

import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdUnitVO;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DimensionUnitSorter {

    /**
     * 按照换算后的 rate 对辅计量单位进行从大到小的排序 rate相同时， 编码降序排列
     * @param units 待排序的辅计量单位列表
     */
    public static void sortDimensionUnits(List<ProdDimensionUnitVO> units) {
        Collections.sort(units, new Comparator<ProdDimensionUnitVO>() {
            @Override
            public int compare(ProdDimensionUnitVO u1, ProdDimensionUnitVO u2) {
                BigDecimal bigU1 = BigDecimal.valueOf(u1.getRate());
                BigDecimal bigU2 = BigDecimal.valueOf(u2.getRate());
                // Both comparators swap the operands to get descending order. The dimension
                // variant breaks ties on unitId, the plain one on id.
                if (bigU2.compareTo(bigU1) == 0) {
                    Long idU1 = u1.getUnitId();
                    Long idU2 = u2.getUnitId();
                    return Long.valueOf(idU2).compareTo(idU1);
                }
                // 比较相反 得到从高到低
                return bigU2.compareTo(bigU1);
            }
        });
    }

    /**
     * 单位排序 rate相同时， ID降序排列
     * @param units 待排序的单位列表
     */
    public static void sortUnits(List<ProdUnitVO> units) {
        Collections.sort(units, new Comparator<ProdUnitVO>() {
            @Override
            public int compare(ProdUnitVO u1, ProdUnitVO u2) {
                BigDecimal bigU1 = BigDecimal.valueOf(u1.getRate());
                BigDecimal bigU2 = BigDecimal.valueOf(u2.getRate());
                if (bigU2.compareTo(bigU1) == 0) {
                    Long idU1 = u1.getId();
                    Long idU2 = u2.getId();
                    return Long.valueOf(idU2).compareTo(idU1);
                }
                // 比较相反 得到从高到低
                return bigU2.compareTo(bigU1);
            }
        });
    }
}
