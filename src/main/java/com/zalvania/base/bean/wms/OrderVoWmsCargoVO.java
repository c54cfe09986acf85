/*
 * Public cargo id and tenant id, both primitive longs that default to 0.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;

public class OrderVoWmsCargoVO implements Serializable {

    public long cargoId;
    public long tenantId;
}
