/*
 * Holds a photo id and a photo type string for a local picture, set through the three constructors
 * or the setters.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;

public class LocalPhotoBean implements Serializable{
    private String photoType; // 图片类型（自己拍摄、从相册选择）

    public LocalPhotoBean() {

    }

    private Long photoId; //图片ID

    public Long getPhotoId() {
        return photoId;
    }

    public String getPhotoType() {
        return photoType;
    }

    /**
     * Returns this so calls can be chained, unlike setPhotoType, which returns nothing.
     */
    public LocalPhotoBean setPhotoId(Long photoId) {
        this.photoId = photoId;
        return this;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public LocalPhotoBean(Long photoId) {
        this.photoId = photoId;
    }

    public LocalPhotoBean(Long photoId, String photoType) {
        this.photoId = photoId;
        this.photoType = photoType;
    }

}
