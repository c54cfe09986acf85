package com.dorbelia.biz.product.bean;

/**
 * The carton data of a product dimension as the server sends it with a ProdVO; same fields as the
 * submitted form.
 */
public class ProdDimensionBoxingVO extends ProdDimensionBoxingVOSubmit {
}
