package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * A label of a product as the server sends it with a ProdVO.
 */
public class ProdLabelVO implements Serializable {
    private Long id;
    private Long prodId;
    private String name;
}
