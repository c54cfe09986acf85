/*
 * Contract for setting and reading the product unit group list through the service locator.
 */
package com.dorbelia.biz.product.service;

import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.util.List;

public interface IProUtilSErvice extends ServiceInitializer {
    void setUnitGroups(List<ProdUnitGroupVO> unitGroups);

    List<ProdUnitGroupVO> getUnitGroups();
}
