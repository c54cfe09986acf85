package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The discount of a product for one client class as the server sends it with a ProdVO.
 */
public class ProdDiscountVO implements Serializable {
    private Long id;
    private Long prodId;
    private Long clientClassifyId;
    private String clientType;
    private String desc;
    private BigDecimal rate;
}
