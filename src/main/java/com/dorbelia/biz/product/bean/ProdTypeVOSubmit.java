/*
 * Holds the fields of a product type to be submitted. These are a name and remark, nullable
 * Boolean switches for sale, purchase, shop display and use, a parent id, and the client
 * classification choice given either as ids or as full objects. Each field is written and read
 * through plain accessors with no checks. The one exception is the add flag, which is written by
 * setNewAdd and read by getAddFlag.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.ClientClassifyVO;

import java.io.Serializable;
import java.util.List;

public class ProdTypeVOSubmit implements Serializable {
    private Long id;
    private String name;
    private String remark;
    private Boolean canSale;
    private Boolean canPurchase;
    private Boolean canShopDisplay;
    private Boolean usedFlag;
    /**
     * A primitive, so parentId reads 0 until setParentId is called and can never be null, unlike
     * the boxed id above.
     */
    private long parentId;

    /**
     * The id list and the object list are each stored exactly as passed; nothing here keeps them
     * in step with each other or with canAllClientClassify.
     */
    private List<Long> clientClassifyIds;
    private List<ClientClassifyVO> clientClassifies;
    //商城是否全部
    private Boolean canAllClientClassify;

    /**
     * Returns null until setNewAdd has been called, then the boxed value that call stored, since
     * setNewAdd is the only method that writes addFlag.
     */
    public Boolean getAddFlag() {
        return addFlag;
    }

    private Boolean addFlag;

    public Boolean getCanAllClientClassify() {
        return canAllClientClassify;
    }

    public Boolean getCanPurchase() {
        return canPurchase;
    }

    public Boolean getCanSale() {
        return canSale;
    }

    public Boolean getCanShopDisplay() {
        return canShopDisplay;
    }

    public List<ClientClassifyVO> getClientClassifies() {
        return clientClassifies;
    }

    public List<Long> getClientClassifyIds() {
        return clientClassifyIds;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getUsedFlag() {
        return usedFlag;
    }

    public void setCanAllClientClassify(Boolean canAllClientClassify) {
        this.canAllClientClassify = canAllClientClassify;
    }

    public void setCanPurchase(Boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public void setCanSale(Boolean canSale) {
        this.canSale = canSale;
    }

    public void setCanShopDisplay(Boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public void setClientClassifies(List<ClientClassifyVO> clientClassifies) {
        this.clientClassifies = clientClassifies;
    }

    public void setClientClassifyIds(List<Long> clientClassifyIds) {
        this.clientClassifyIds = clientClassifyIds;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxes the primitive argument into addFlag, so after this call getAddFlag never returns null.
     */
    public void setNewAdd(boolean newAdd) {
        this.addFlag = newAdd;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUsedFlag(Boolean usedFlag) {
        this.usedFlag = usedFlag;
    }
}
