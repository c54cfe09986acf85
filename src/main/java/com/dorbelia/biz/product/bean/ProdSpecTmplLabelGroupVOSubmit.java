/*
 * Matches ProdSpecTmplLabelGroupVO field for field, but holds its spec and color templates as
 * lists of ProdSpecColorTempleSubmit. Because the element types differ, moving data between the
 * two group types means copying each list element rather than passing the lists across. The local
 * selection flag is transient here too, so Java serialization drops it.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class ProdSpecTmplLabelGroupVOSubmit implements Serializable {

    private Long id;                    // ID
    private String name;                // 名称
    private List<ProdSpecColorTempleSubmit> prodSpecTmplVOs;    // 规格模板
    private List<ProdSpecColorTempleSubmit> prodColorTmplVOs;   // 颜色模板
    private boolean defaultFlag;        // 是否默认模板
    private transient boolean isLocalSelected;

    /**
     * Declared as Long but routed through ParseUtils.unboxLong, so the unwrapped value is boxed
     * again on return.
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

    public List<ProdSpecColorTempleSubmit> getProdSpecTmplVOs() {
        return prodSpecTmplVOs;
    }

    public void setProdSpecTmplVOs(List<ProdSpecColorTempleSubmit> prodSpecTmplVOs) {
        this.prodSpecTmplVOs = prodSpecTmplVOs;
    }

    public List<ProdSpecColorTempleSubmit> getProdColorTmplVOs() {
        return prodColorTmplVOs;
    }

    public void setProdColorTmplVOs(List<ProdSpecColorTempleSubmit> prodColorTmplVOs) {
        this.prodColorTmplVOs = prodColorTmplVOs;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Uses the is prefix, unlike getLocalSelected in ProdSpecTmplLabelGroupVO, so reflection- or
     * bean-based code sees different property accessors on the two types.
     */
    public boolean isLocalSelected() {
        return isLocalSelected;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setLocalSelected(boolean localSelected) {
        isLocalSelected = localSelected;
    }
}
