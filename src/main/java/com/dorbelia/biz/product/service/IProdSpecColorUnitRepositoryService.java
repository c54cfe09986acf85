/*
 * Contract for spec, colour and unit data. It covers saving by name, deleting by an id string,
 * checking business status, and loading spec template label groups or template spec colours, with
 * every result returned as LiveData. Most calls take a leading boolean flag alongside their
 * payload.
 */
package com.dorbelia.biz.product.service;

import androidx.lifecycle.LiveData;

import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.zalvania.base.service.locator.ServiceInitializer;

import java.util.List;

public interface IProdSpecColorUnitRepositoryService extends ServiceInitializer {
    LiveData<Boolean> saveSpecColorUnit(boolean isUnitFlag, String unitName);

    LiveData<Boolean> deleteSpecColorUnit(boolean isUnitFlag, String ids);

    LiveData<Boolean> checkBizStatus(ProdCheckBizStatusVO checkBizStatusVO);

    LiveData<ProdSpecTmplLabelGroupListAndProdIdVO> loadSpecTmplLabelGroups(boolean isSpecFlag, ProdSpecTmplLabelGroupListAndProdIdVOSubmit vo);

    LiveData<List<ProdSpecTmplLabelGroupVO>> queryTemplSpecColor(boolean isSpecFlag, ProdTemplSpecColorReq vo);
}
