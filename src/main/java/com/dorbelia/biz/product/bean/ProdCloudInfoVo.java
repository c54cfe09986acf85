package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the cloud shop tab of a product edits: the description and the detail photos.
 */
public class ProdCloudInfoVo implements Serializable {
    private String description;
    private List<ProdDetailPhotoVO> prodDetailPhotoVOS;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ProdDetailPhotoVO> getProdDetailPhotoVOS() {
        return prodDetailPhotoVOS;
    }

    public void setProdDetailPhotoVOS(List<ProdDetailPhotoVO> prodDetailPhotoVOS) {
        this.prodDetailPhotoVOS = prodDetailPhotoVOS;
    }
}
