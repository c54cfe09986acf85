/*
 * Converts product spec and unit view objects into their submit counterparts. The label-group
 * conversion writes the object to JSON and parses it back into the submit class. Only fields whose
 * serialized names match are carried over, and the result shares no objects with the source. Unit
 * groups are copied field by field, and each unit passes through toUnitSubmit.
 */
package com.dorbelia.biz.product.util;

import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVOSubmit;
import com.dorbelia.biz.product.bean.ProdUnitVO;
import com.dorbelia.biz.product.bean.ProdUnitVOSubmit;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 组装对象 中转提交对象
 */

public class ProdSpecVoConverter {

    public static ProdSpecTmplLabelGroupListAndProdIdVOSubmit toSubmit(ProdSpecTmplLabelGroupListAndProdIdVO prodSpecTmplLabelGroupListAndProdIdVO) {
        return GsonUtils.fromJson2(GsonUtils.toJson2(prodSpecTmplLabelGroupListAndProdIdVO), ProdSpecTmplLabelGroupListAndProdIdVOSubmit.class);
    }

    public static ProdUnitGroupVOSubmit toUnitGroupSubmit(ProdUnitGroupVO unitGroupVO) {
        ProdUnitGroupVOSubmit unitGroupVOSubmit = new ProdUnitGroupVOSubmit();
        unitGroupVOSubmit.setId(unitGroupVO.getId());
        unitGroupVOSubmit.setBizFlag(unitGroupVO.getBizFlag());
        unitGroupVOSubmit.setCanOperate(unitGroupVO.getCanOperate());
        unitGroupVOSubmit.setCreateBy(unitGroupVO.getCreateBy());
        unitGroupVOSubmit.setParentId(unitGroupVO.getParentId());
        unitGroupVOSubmit.setSingle(unitGroupVO.isSingle());
        unitGroupVOSubmit.setUnitGroupName(unitGroupVO.getUnitGroupName());
        // A null unit list leaves the submit group's list unset rather than empty.
        if (unitGroupVO.getUnitGroup() != null) {
            List<ProdUnitVOSubmit> unitVOSubmitList = new ArrayList<>();
            for (ProdUnitVO unitVO : unitGroupVO.getUnitGroup()) {
                unitVOSubmitList.add(toUnitSubmit(unitVO));
            }
            unitGroupVOSubmit.setUnitGroup(unitVOSubmitList);
        }
        return unitGroupVOSubmit;
    }

    public static ProdUnitVOSubmit toUnitSubmit(ProdUnitVO unitVO) {
        // A null unit yields an empty submit object instead of null, so the group list keeps one
        // entry per source unit.
        if (unitVO == null) {
            return new ProdUnitVOSubmit();
        }
        ProdUnitVOSubmit unitVOSubmit = new ProdUnitVOSubmit();
        // An id of 0 becomes null, so such a unit is submitted without an id value.
        unitVOSubmit.setId(unitVO.getId() == 0 ? null : Long.valueOf(unitVO.getId()));
        unitVOSubmit.setName(unitVO.getName());
        unitVOSubmit.setParentId(unitVO.getParentId());
        unitVOSubmit.setGroupName(unitVO.getGroupName());
        // The rate is turned into a BigDecimal by DecimalFormatUtil, with 4 as the digit count.
        BigDecimal rate = DecimalFormatUtil.toBigDecimalWithDigits(unitVO.getRate(), 4);
        unitVOSubmit.setRate(rate);
        return unitVOSubmit;
    }
}
