/*
 * Bundles the product being submitted with warehouse and branch ids taken from a bill, an edit
 * flag, a product id, a source string and stock-result values, all as public fields of one
 * Serializable object.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

public class ProdBundleData implements Serializable {
    public ProdVOSubmit prodVOSubmit;
    public Long warehouseIdFromBill;
    public Long branchIdFromBill;
    public boolean isEdit;
    public String productId;
    public String from;
    public boolean resultLocation;
    public String stockResult;
}
