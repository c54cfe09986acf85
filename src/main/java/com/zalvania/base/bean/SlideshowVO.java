/*
 * One slideshow entry: a product id and name, plus a photo id held both as a number and as a
 * string.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

public class SlideshowVO implements Serializable {

    private long prodId;
    /**
     * Only readable, while photoId is only settable, so this class does not keep the two in step.
     */
    private String photoIdStr;
    private String prodName;
    private long photoId;

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public String getPhotoIdStr() {
        return photoIdStr;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }
}
