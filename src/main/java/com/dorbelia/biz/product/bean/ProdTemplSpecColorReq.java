package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Request of /prod/spec/template/list and /prod/color/template/list; prodId is set when the
 * templates are listed for one product.
 */
public class ProdTemplSpecColorReq implements Serializable {
    private String prodId;

    public ProdTemplSpecColorReq() {
    }

    public ProdTemplSpecColorReq(String prodId) {
        this.prodId = prodId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
}
