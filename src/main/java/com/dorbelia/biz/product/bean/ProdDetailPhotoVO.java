package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * One detail photo of a product's cloud shop page: its file id and its place in the page.
 */
public class ProdDetailPhotoVO implements Serializable {
    private int seq;
    private Long photo;

    public ProdDetailPhotoVO(int seq, Long photo) {
        this.seq = seq;
        this.photo = photo;
    }

    public int getSeq() {
        return seq;
    }

    public Long getPhoto() {
        return photo;
    }
}
