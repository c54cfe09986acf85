/*
 * Write-only request bean: every field has a setter and none has a getter, and each field is a
 * wrapper or a String, so any field never set stays null.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Request of /prod/spec/update and /prod/color/update; only a color sends a photo.
 */
public class ProdSpecColorUpdateVO implements Serializable {
    private Long id;
    private Long prodId;
    private String name;
    /**
     * seq is a Long, not an int, so it can stay null instead of defaulting to 0.
     */
    private Long seq;
    private String colorNumber;
    private Long photo;
    private String prodDivideType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setPhoto(Long photo) {
        this.photo = photo;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }
}
