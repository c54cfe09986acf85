/*
 * Batches unit group changes into one save request: groups to create, groups to update, and ids of
 * groups to delete, plus the product id and divide type they concern. Getters return the stored
 * lists themselves, so a caller can keep filling a list after setting it.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request of the unit group save: groups to create and update, ids to delete.
 */
public class UnitSaveVO implements Serializable {
    private List<ProdUnitGroupVOSubmit> create;
    private List<ProdUnitGroupVOSubmit> update;
    /**
     * Holds ids only, because deleting a group needs no body, unlike create and update.
     */
    private List<Long> delete;
    private String prodDivideType;
    private Long prodId;

    public List<ProdUnitGroupVOSubmit> getCreate() {
        return create;
    }

    public void setCreate(List<ProdUnitGroupVOSubmit> create) {
        this.create = create;
    }

    public List<ProdUnitGroupVOSubmit> getUpdate() {
        return update;
    }

    public void setUpdate(List<ProdUnitGroupVOSubmit> update) {
        this.update = update;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }

    public String getProdDivideType() {
        return prodDivideType;
    }

    public void setProdDivideType(String prodDivideType) {
        this.prodDivideType = prodDivideType;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }
}
