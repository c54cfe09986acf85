/*
 * Describes one named template group that bundles spec templates and color templates, both held as
 * lists of ProdSpecVOSubmit, plus a default marker. It is Serializable. isLocalSelected is
 * transient, so Java serialization drops it and it reads false after deserialization.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class ProdSpecTmplLabelGroupVO implements Serializable {

    private Long id;                    // ID
    private String name;                // 名称
    private List<ProdSpecVOSubmit> prodSpecTmplVOs;    // 规格模板
    private List<ProdSpecVOSubmit> prodColorTmplVOs;   // 颜色模板
    private boolean defaultFlag;        // 是否默认模板
    private transient boolean isLocalSelected;

    /**
     * Declared to return Long, but it passes the field through ParseUtils.unboxLong, so the result
     * is auto-boxed again on return.
     */
    public Long getId() {
        return ParseUtils.unboxLong(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProdSpecVOSubmit> getProdSpecTmplVOs() {
        return prodSpecTmplVOs;
    }

    public void setProdSpecTmplVOs(List<ProdSpecVOSubmit> prodSpecTmplVOs) {
        this.prodSpecTmplVOs = prodSpecTmplVOs;
    }

    public List<ProdSpecVOSubmit> getProdColorTmplVOs() {
        return prodColorTmplVOs;
    }

    public void setProdColorTmplVOs(List<ProdSpecVOSubmit> prodColorTmplVOs) {
        this.prodColorTmplVOs = prodColorTmplVOs;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * Named getLocalSelected here, while ProdSpecTmplLabelGroupVOSubmit names the same accessor
     * isLocalSelected, so code handling both types cannot use one call for both.
     */
    public boolean getLocalSelected() {
        return isLocalSelected;
    }

    public void setLocalSelected(boolean localSelected) {
        isLocalSelected = localSelected;
    }
}
