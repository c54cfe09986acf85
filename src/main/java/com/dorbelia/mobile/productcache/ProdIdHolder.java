/*
 * Lets an object expose and replace a product id held as a Long.
 */
package com.dorbelia.mobile.productcache;

public interface ProdIdHolder {
    Long getProdId();

    void setProdId(Long prodId);

}
