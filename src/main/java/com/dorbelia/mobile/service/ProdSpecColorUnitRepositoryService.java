/*
 * Maps the spec, color and unit repository interface onto the ProdSpecRepo singleton, returning
 * its LiveData unchanged. The isSpec flag is passed straight to the repository wherever it is
 * taken. Several methods forward to repository calls with other names: saveSpecColorUnit runs
 * checkLabelGroupUsed, deleteSpecColorUnit runs checkTemplateUsed, and loadSpecTmplLabelGroups
 * runs saveSpecTemplate.
 */
package com.dorbelia.mobile.service;

import androidx.lifecycle.LiveData;

import com.dorbelia.biz.product.bean.ProdCheckBizStatusVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVO;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupListAndProdIdVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecTmplLabelGroupVO;
import com.dorbelia.biz.product.bean.ProdTemplSpecColorReq;
import com.dorbelia.biz.product.service.IProdSpecColorUnitRepositoryService;
import com.dorbelia.mobile.event.ProdSpecRepo;

import java.util.List;

public class ProdSpecColorUnitRepositoryService implements IProdSpecColorUnitRepositoryService {

    /**
     * Fetched once when the object is created; each of the five forwarding methods uses this same
     * reference.
     */
    ProdSpecRepo repository = ProdSpecRepo.getInstance();

    @Override
    public void init() {

    }

    @Override
    public LiveData<Boolean> saveSpecColorUnit(boolean isSpec, String name) {
        return repository.checkLabelGroupUsed(isSpec, name);
    }

    @Override
    public LiveData<Boolean> deleteSpecColorUnit(boolean isSpec, String templateId) {
        return repository.checkTemplateUsed(isSpec, templateId);
    }

    @Override
    public LiveData<Boolean> checkBizStatus(ProdCheckBizStatusVO prodCheckBizStatusVO) {
        return repository.checkProdStatusUsed(prodCheckBizStatusVO);
    }

    @Override
    public LiveData<ProdSpecTmplLabelGroupListAndProdIdVO> loadSpecTmplLabelGroups(boolean isSpec,
                                                                                   ProdSpecTmplLabelGroupListAndProdIdVOSubmit submit) {
        return repository.saveSpecTemplate(isSpec, submit);
    }

    @Override
    public LiveData<List<ProdSpecTmplLabelGroupVO>> queryTemplSpecColor(boolean isSpec,
                                                                        ProdTemplSpecColorReq prodTemplSpecColorReq) {
        return repository.listSpecTemplates(isSpec, prodTemplSpecColorReq);
    }

}
