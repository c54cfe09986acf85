/*
 * Delegates the product unit groups to the PrintDataManager singleton. The setter and getter
 * therefore work on state held there, since this class has no fields of its own.
 */
package com.dorbelia.mobile.service;

import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.service.IProUtilSErvice;
import com.dorbelia.mobile.session2.PrintDataManager;

import java.util.List;

public class ProUtilService implements IProUtilSErvice {

    @Override
    public void init() {

    }

    @Override
    public void setUnitGroups(List<ProdUnitGroupVO> unitGroups) {
        PrintDataManager.getInstance().setUnitGroups(unitGroups);
    }

    @Override
    public List<ProdUnitGroupVO> getUnitGroups() {
        return PrintDataManager.getInstance().getUnitGroups();
    }

}
