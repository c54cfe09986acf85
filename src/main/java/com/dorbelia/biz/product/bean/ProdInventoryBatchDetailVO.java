package com.dorbelia.biz.product.bean;

/**
 * An initial stock batch line of a product dimension as the server sends it with a ProdVO; same
 * fields as the submitted form.
 */
public class ProdInventoryBatchDetailVO extends ProdInventoryBatchDetailVOSubmit {
}
