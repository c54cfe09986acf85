/*
 * Describes a client classification entry with its id, name, client type, two name spellings, a
 * list of integer ids and two boolean flags. It implements Serializable directly rather than
 * extending BaseVO, and every accessor reads or writes its field with no conversion.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;
import java.util.List;

public class ClientClassifyVO implements Serializable {
    private Long id;
    private String clientClassify;// '客户分类'
    private String clientType;// '全部,供货商，客户'
    private String namePY;
    private String namePinYin;
    /**
     * Primitive flags such as this one and selectFlag default to false when never set.
     */
    private boolean cloudShopFlag;//电子屏展示商品与取消电子屏展示商品
    private List<Integer> paramInIds;//动态条件下拉列表in关系List value
    private boolean selectFlag;

    public String getClientClassify() {
        return clientClassify;
    }

    public String getClientType() {
        return clientType;
    }

    public Long getId() {
        return id;
    }

    public String getNamePY() {
        return namePY;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object; it stays
     * null unless setParamInIds is called.
     */
    public List<Integer> getParamInIds() {
        return paramInIds;
    }

    public boolean isCloudShopFlag() {
        return cloudShopFlag;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCloudShopFlag(boolean cloudShopFlag) {
        this.cloudShopFlag = cloudShopFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public void setParamInIds(List<Integer> paramInIds) {
        this.paramInIds = paramInIds;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
