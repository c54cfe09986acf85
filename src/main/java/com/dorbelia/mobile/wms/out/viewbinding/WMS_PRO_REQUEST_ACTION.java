package com.dorbelia.mobile.wms.out.viewbinding;

/**
 * What a product row of the WMS in/out stock detail asks its screen to do (ProductActionHandler).
 */
public enum WMS_PRO_REQUEST_ACTION {
    deleteCargo
}
