/*
 * Result of a product cache list call. It holds a product version, a partial flag and four
 * ProdCacheVO lists for deleted, full, new and updated entries. No list is initialised, so any
 * list the producer does not set stays null.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.http.bean.BaseVO;

import java.util.List;

public class ProdCacheListVO extends BaseVO {
    private List<ProdCacheVO> deleteList;
    private List<ProdCacheVO> fullList;
    private boolean isPartial;
    private List<ProdCacheVO> newList;
    private Long prodVersion;
    private List<ProdCacheVO> updateList;

    public ProdCacheListVO() {
    }

    public List<ProdCacheVO> getDeleteList() {
        return this.deleteList;
    }

    public List<ProdCacheVO> getFullList() {
        return this.fullList;
    }

    public List<ProdCacheVO> getNewList() {
        return this.newList;
    }

    public Long getProdVersion() {
        return this.prodVersion;
    }

    public List<ProdCacheVO> getUpdateList() {
        return this.updateList;
    }

    /**
     * Under JavaBeans naming, this isPartial/setPartial pair exposes a property called partial.
     * The field starts false because it is a primitive.
     */
    public boolean isPartial() {
        return this.isPartial;
    }

    public void setDeleteList(List<ProdCacheVO> deleteList) {
        this.deleteList = deleteList;
    }

    public void setFullList(List<ProdCacheVO> fullList) {
        this.fullList = fullList;
    }

    public void setNewList(List<ProdCacheVO> newList) {
        this.newList = newList;
    }

    public void setPartial(boolean isPartial) {
        this.isPartial = isPartial;
    }

    public void setProdVersion(Long prodVersion) {
        this.prodVersion = prodVersion;
    }

    public void setUpdateList(List<ProdCacheVO> updateList) {
        this.updateList = updateList;
    }
}
