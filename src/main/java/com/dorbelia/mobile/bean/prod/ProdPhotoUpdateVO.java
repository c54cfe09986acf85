package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * Body of /prod/photo/update: the product or color id whose photo changes, the uploaded photo id
 * (a comma list for product photos) and the update type, "product" or "color".
 */
public class ProdPhotoUpdateVO implements Serializable {
    private Long id;
    private String photo;
    private String photoUpdateType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoUpdateType() {
        return photoUpdateType;
    }

    public void setPhotoUpdateType(String photoUpdateType) {
        this.photoUpdateType = photoUpdateType;
    }
}
