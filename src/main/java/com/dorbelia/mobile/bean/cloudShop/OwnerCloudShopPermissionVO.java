/*
 * Serializable holder that pairs an id with a client permission object and a product permission
 * object, both imported from another package. The no-argument constructor sets nothing, so every
 * field starts null. Getters return the stored references with no defaulting, and setters replace
 * them directly.
 */
package com.dorbelia.mobile.bean.cloudShop;

import com.zalvania.base.bean.OwnerCloudShopClientPermissionVO;
import com.zalvania.base.bean.OwnerCloudShopProductPermissionVO;

import java.io.Serializable;

public class OwnerCloudShopPermissionVO implements Serializable {

    private Long id;
    private OwnerCloudShopClientPermissionVO clientPermissionVO;
    private OwnerCloudShopProductPermissionVO productPermissionVO;

    public OwnerCloudShopPermissionVO() {

    }

    public OwnerCloudShopClientPermissionVO getClientPermissionVO() {
        return clientPermissionVO;
    }

    public Long getId() {
        return id;
    }

    public OwnerCloudShopProductPermissionVO getProductPermissionVO() {
        return productPermissionVO;
    }

    public void setClientPermissionVO(OwnerCloudShopClientPermissionVO clientPermissionVO) {
        this.clientPermissionVO = clientPermissionVO;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProductPermissionVO(OwnerCloudShopProductPermissionVO productPermissionVO) {
        this.productPermissionVO = productPermissionVO;
    }
}
