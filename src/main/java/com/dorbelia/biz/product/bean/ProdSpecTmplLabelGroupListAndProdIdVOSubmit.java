package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request of the spec/color template save (made from ProdSpecTmplLabelGroupListAndProdIdVO by
 * ProdSpecVoConverter.toSubmit); the old ids are the product's specs or colors whose removal the
 * server must check against its bills.
 */
public class ProdSpecTmplLabelGroupListAndProdIdVOSubmit implements Serializable {
    private Long prodId;
    private String prodDivideType;
    private List<ProdSpecTmplLabelGroupVOSubmit> specTmplLabelGroupVOList;
    private List<ProdSpecTmplLabelGroupVOSubmit> colorTmplLabelGroupVOList;
    private List<Long> oldNeedVerifyProdSpecIdList;
    private List<Long> oldNeedVerifyProdColorIdList;

    public List<ProdSpecTmplLabelGroupVOSubmit> getSpecTmplLabelGroupVOList() {
        return specTmplLabelGroupVOList;
    }

    public List<ProdSpecTmplLabelGroupVOSubmit> getColorTmplLabelGroupVOList() {
        return colorTmplLabelGroupVOList;
    }

    public void setOldNeedVerifyProdSpecIdList(List<Long> oldNeedVerifyProdSpecIdList) {
        this.oldNeedVerifyProdSpecIdList = oldNeedVerifyProdSpecIdList;
    }

    public void setOldNeedVerifyProdColorIdList(List<Long> oldNeedVerifyProdColorIdList) {
        this.oldNeedVerifyProdColorIdList = oldNeedVerifyProdColorIdList;
    }
}
