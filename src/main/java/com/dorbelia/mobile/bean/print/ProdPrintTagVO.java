/*
 * Holds the result of label print settings: the LabelPrintVO settings, the product tag list, the
 * unit list and a flag. Setters assign directly, so lists are kept and returned by reference
 * without copying.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;

import java.io.Serializable;
import java.util.List;

/**
 * 打印标签设置   返回结果类
 *
 */

public class ProdPrintTagVO implements Serializable {
    private LabelPrintVO labelPrintVO;    //客户设置
    private List<ProdTagVO> prodTagVOS;
    private List<ProdUnitExtVO> unitList;


    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing getParallUnitFlag() into
     * a boolean throws NullPointerException while it is unset.
     */
    private Boolean parallUnitFlag;

    public LabelPrintVO getLabelPrintVO() {
        return labelPrintVO;
    }

    public void setLabelPrintVO(LabelPrintVO labelPrintVO) {
        this.labelPrintVO = labelPrintVO;
    }

    public List<ProdTagVO> getProdTagVOS() {
        return prodTagVOS;
    }

    public void setProdTagVOS(List<ProdTagVO> prodTagVOS) {
        this.prodTagVOS = prodTagVOS;
    }

    public Boolean getParallUnitFlag() {
        return parallUnitFlag;
    }

    public void setParallUnitFlag(Boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public List<ProdUnitExtVO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<ProdUnitExtVO> unitList) {
        this.unitList = unitList;
    }
}
