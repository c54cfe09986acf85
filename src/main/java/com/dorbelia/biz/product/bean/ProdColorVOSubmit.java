package com.dorbelia.biz.product.bean;

/**
 * A color as it is submitted with a product or a sub-product line; it carries the fields of
 * ProdSpecVOSubmit.
 */
public class ProdColorVOSubmit extends ProdSpecVOSubmit {
}
