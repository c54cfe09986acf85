/*
 * Holds a product's spec and color template groups next to its resulting spec and color lists.
 * Each getter hands back the stored list itself, so a caller that edits a returned list edits this
 * object. specList and colorList have getters but no setters, so Java code here can only read
 * them.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The spec or color template groups of a product, and the specs or colors the product holds after
 * a template save.
 */
public class ProdSpecTmplLabelGroupListAndProdIdVO implements Serializable {
    private Long prodId;
    private String prodDivideType;
    private List<ProdSpecTmplLabelGroupVO> specTmplLabelGroupVOList;
    private List<ProdSpecTmplLabelGroupVO> colorTmplLabelGroupVOList;
    /**
     * No setter exists for this list or for colorList, so their getters return null until a value
     * is put in without a setter.
     */
    private List<ProdSpecVOSubmit> specList;
    private List<ProdSpecVOSubmit> colorList;

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getProdDivideType() {
        return prodDivideType;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }

    public List<ProdSpecTmplLabelGroupVO> getSpecTmplLabelGroupVOList() {
        return specTmplLabelGroupVOList;
    }

    public void setSpecTmplLabelGroupVOList(List<ProdSpecTmplLabelGroupVO> specTmplLabelGroupVOList) {
        this.specTmplLabelGroupVOList = specTmplLabelGroupVOList;
    }

    public List<ProdSpecTmplLabelGroupVO> getColorTmplLabelGroupVOList() {
        return colorTmplLabelGroupVOList;
    }

    public void setColorTmplLabelGroupVOList(List<ProdSpecTmplLabelGroupVO> colorTmplLabelGroupVOList) {
        this.colorTmplLabelGroupVOList = colorTmplLabelGroupVOList;
    }

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public List<ProdSpecVOSubmit> getColorList() {
        return colorList;
    }
}
